package com.rennetro.gujratitranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.rennetro.gujratitranslator.translate.Ak_Infotech_YandexServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as Android would: starts the manifest's launcher activity, follows the intents
 * that the screens start, and waits for the main thread to take up background work.
 */
final class Ak_Infotech_App {
	private Ak_Infotech_App() {
	}

	/** Starts the stand-in translation server and points the app at it. */
	static Ak_Infotech_YandexServer startServer() throws Exception {
		Ak_Infotech_YandexServer server = new Ak_Infotech_YandexServer();
		Ak_Infotech_TranslateActivity.YANDEX_URL = server.getUrl();
		return server;
	}

	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName()));
	}

	/** Starts the activity that the given one started last. */
	static Activity next(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity());
	}

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types the text and taps Translate, then waits until the reply is shown or refused. */
	static void translate(Activity screen, String text) {
		int toasts = ShadowToast.shownToastCount();
		CharSequence shown = Ak_Infotech_TranslateActivity.MyOutputText.getText();
		((EditText) screen.findViewById(R.id.edtText)).setText(text);
		screen.findViewById(R.id.btnTranslate).performClick();
		long end = System.currentTimeMillis() + 10000;
		while (ShadowToast.shownToastCount() == toasts
				&& Ak_Infotech_TranslateActivity.MyOutputText.getText() == shown
				&& System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
