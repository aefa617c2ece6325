package com.rennetro.gujratitranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rennetro.gujratitranslator.translate.Ak_Infotech_YandexServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Ak_Infotech_TranslateActivityTest {
	private Ak_Infotech_YandexServer server;
	private Activity screen;

	@Before
	public void setUp() throws Exception {
		server = Ak_Infotech_App.startServer();
		screen = Ak_Infotech_App.launch();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * A new helper on the same context counts stored History rows, not what the screen shows.
	 */
	private int historyRows() {
		return new Ak_Infotech_DBHelper(screen).getHistory().size();
	}

	@Test
	public void appStartsOnTheTranslateScreen() {
		assertTrue(screen instanceof Ak_Infotech_TranslateActivity);
	}

	@Test
	public void translateShowsTheGujaratiAndSavesItToHistory() {
		Ak_Infotech_App.translate(screen, "Hello world");

		// The server lowercases each word: "hello" becomes "નમસ્તે" and "world" becomes "દુનિયા",
		// joined by one space.
		assertEquals("નમસ્તે દુનિયા", Ak_Infotech_TranslateActivity.MyOutputText.getText().toString());
		assertEquals("નમસ્તે દુનિયા", new Ak_Infotech_DBHelper(screen).getHistory().get(0).getName());
	}

	@Test
	public void emptyFieldAsksNothingAndSaysSo() {
		// Empty input shows its toast at once, so the wait in App.translate ends on the toast
		// count and no request is made.
		Ak_Infotech_App.translate(screen, "");

		assertEquals("Type some English text first", ShadowToast.getTextOfLatestToast());
		assertEquals(0, historyRows());
	}

	@Test
	public void unreachableServiceIsToldAndNothingIsStored() {
		// With the server stopped, the connection fails, so the catch in translate shows the toast
		// and History gets no row.
		server.stop();
		Ak_Infotech_App.translate(screen, "hello");

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Translation failed"));
		assertEquals(0, historyRows());
	}

	@Test
	public void favouriteButtonSavesTheShownTranslationOnly() {
		// Before any translation the output is empty, so the click only shows a toast and stores
		// nothing.
		screen.findViewById(R.id.btnAddFav).performClick();
		assertEquals(0, new Ak_Infotech_DBHelper(screen).getFavourite().size());

		Ak_Infotech_App.translate(screen, "good morning");
		screen.findViewById(R.id.btnAddFav).performClick();

		assertEquals("સારું સવાર", new Ak_Infotech_DBHelper(screen).getFavourite().get(0).getName());
	}
}
