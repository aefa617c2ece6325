package com.rennetro.gujratitranslator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennetro.gujratitranslator.translate.Ak_Infotech_YandexServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here: the stand-in translation server, then the
 * manifest's launcher activity; types -Dtext (or "hello world"), taps Translate and prints what
 * the screen shows. Not part of the test run: the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Ak_Infotech_Start {

	@Test
	public void start() throws Exception {
		Ak_Infotech_YandexServer server = Ak_Infotech_App.startServer();
		Activity screen = Ak_Infotech_App.launch();
		Ak_Infotech_App.translate(screen, System.getProperty("text", "hello world"));
		server.stop();
		System.out.println(screen.getClass().getSimpleName() + " shows:");
		print(screen.getWindow().getDecorView());
		System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + (view.getId() == View.NO_ID ? "text"
					: view.getResources().getResourceEntryName(view.getId()))
					+ ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
