/*
 * Stand-in for the Yandex Translate API v1.5 server, which can't be reached here. It listens on a
 * free port of 127.0.0.1 and answers the one call the app makes,
 * /api/v1.5/tr.json/translate?key=...&lang=en-gu&text=..., in the service's JSON. It translates
 * word by word with a small English to Gujarati table; unknown words pass through unchanged.
 */
package com.rennetro.gujratitranslator.translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Ak_Infotech_YandexServer {
	private static final Map<String, String> WORDS = new HashMap<String, String>();
	static {
		String[] pairs = { "hello", "નમસ્તે", "world", "દુનિયા", "good", "સારું",
				"morning", "સવાર", "night", "રાત", "water", "પાણી", "friend",
				"મિત્ર", "thank", "આભાર", "you", "તમે", "i", "હું", "love", "પ્રેમ",
				"book", "પુસ્તક", "house", "ઘર", "name", "નામ", "food", "ખોરાક" };
		for (int i = 0; i < pairs.length; i += 2) {
			WORDS.put(pairs[i], pairs[i + 1]);
		}
	}

	private final HttpServer server;

	public Ak_Infotech_YandexServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/v1.5/tr.json/translate", this::translate);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void translate(HttpExchange exchange) throws IOException {
		String text = "";
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			if (pair.startsWith("text=")) {
				text = URLDecoder.decode(pair.substring(5), "UTF-8");
			}
		}
		StringBuilder out = new StringBuilder();
		for (String word : text.trim().split("\\s+")) {
			String gujarati = WORDS.get(word.toLowerCase());
			out.append(out.length() > 0 ? " " : "")
					.append(gujarati != null ? gujarati : word);
		}
		byte[] body;
		try {
			body = new JSONObject().put("code", 200).put("lang", "en-gu")
					.put("text", new JSONArray().put(out.toString())).toString()
					.getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type",
				"application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}
}
