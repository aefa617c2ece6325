package com.rennetro.gujratitranslator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rennetro.gujratitranslator.translate.Ak_Infotech_ApiKeys;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * The translate screen: asks the Yandex service for the Gujarati of the English text typed in,
 * shows it and saves it to History; saves it as a favourite on request and opens the History and
 * Favourite screens.
 */
public class Ak_Infotech_TranslateActivity extends Activity {
	/**
	 * Base address of the Yandex translate service.
	 */
	public static String YANDEX_URL = "https://translate.yandex.net";
	public static TextView MyOutputText;
	EditText edtText;
	Ak_Infotech_DBHelper dbHelper;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.ak_infotech_activity_translate);

		edtText = findViewById(R.id.edtText);
		MyOutputText = findViewById(R.id.txtOutput);

		dbHelper = new Ak_Infotech_DBHelper(this);
		// The helper creates no tables, so the database is copied out before any insert.
		dbHelper.openDataBase().close();

		findViewById(R.id.btnTranslate).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final String text = edtText.getText().toString();
						if (text.length() == 0) {
							Toast.makeText(getApplicationContext(),
									"Type some English text first",
									Toast.LENGTH_SHORT).show();
							return;
						}
						new Thread(new Runnable() {
							@Override
							public void run() {
								translate(text);
							}
						}).start();
					}
				});

		findViewById(R.id.btnAddFav).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (MyOutputText.getText().length() == 0) {
							Toast.makeText(getApplicationContext(),
									"Nothing translated yet", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						dbHelper.InsertFavourite();
						Toast.makeText(getApplicationContext(),
								"Added to Favourites", Toast.LENGTH_SHORT).show();
					}
				});

		findViewById(R.id.btnHistory).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Ak_Infotech_TranslateActivity.this,
								Ak_Infotech_HistoryActivity.class));
					}
				});

		findViewById(R.id.btnFav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Ak_Infotech_TranslateActivity.this,
						Ak_Infotech_FavouriteActivity.class));
			}
		});
	}

	/**
	 * Runs off the main thread; shows the reply and saves it to History on the main thread.
	 */
	private void translate(String text) {
		try {
			URL url = new URL(YANDEX_URL + "/api/v1.5/tr.json/translate?key="
					+ URLEncoder.encode(Ak_Infotech_ApiKeys.YANDEX_API_KEY, "UTF-8")
					+ "&lang=en-gu&text=" + URLEncoder.encode(text, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8");
			String reply = scanner.useDelimiter("\\A").next();
			scanner.close();
			final String output = new JSONObject(reply).getJSONArray("text")
					.getString(0);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MyOutputText.setText(output);
					dbHelper.InsertHistory();
				}
			});
		} catch (final Exception e) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(),
							"Translation failed: " + e.getMessage(),
							Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
