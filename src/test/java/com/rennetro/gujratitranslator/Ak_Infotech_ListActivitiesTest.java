package com.rennetro.gujratitranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennetro.gujratitranslator.translate.Ak_Infotech_YandexServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The History and Favourite screens, each opened from the translate screen after three
 * translations, two of them alike, were saved to it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class Ak_Infotech_ListActivitiesTest {
	/**
	 * The first element, the name, labels each run as History or Favourite in test reports.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		return Arrays.asList(new Object[][] {
				{ "History", R.id.btnHistory, R.id.lvData },
				{ "Favourite", R.id.btnFav, R.id.lvFav } });
	}

	private final boolean favourites;
	private final int openButton;
	private final int listId;
	private Ak_Infotech_YandexServer server;
	private Activity screen;

	public Ak_Infotech_ListActivitiesTest(String name, int openButton, int listId) {
		// The name decides which table stored() reads and whether setUp taps Add to Favourites.
		this.favourites = name.equals("Favourite");
		this.openButton = openButton;
		this.listId = listId;
	}

	@Before
	public void setUp() throws Exception {
		server = Ak_Infotech_App.startServer();
		Activity translate = Ak_Infotech_App.launch();
		// "hello" appears twice, so the list must keep duplicate rows. App.translate waits for
		// each reply before the next text is typed, which fixes the row order.
		for (String text : new String[] { "hello", "good morning", "hello" }) {
			Ak_Infotech_App.translate(translate, text);
			if (favourites) {
				translate.findViewById(R.id.btnAddFav).performClick();
			}
		}
		translate.findViewById(openButton).performClick();
		// Robolectric records started activities without creating them, so next() builds the
		// screen that the button's intent asked for.
		screen = Ak_Infotech_App.next(translate);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads rows back from the database rather than from the ListView, so a delete can be checked
	 * apart from the screen.
	 */
	private List<String> stored() {
		Ak_Infotech_DBHelper dbHelper = new Ak_Infotech_DBHelper(screen);
		List<String> names = new ArrayList<String>();
		if (favourites) {
			for (Ak_Infotech_Favourite item : dbHelper.getFavourite()) {
				names.add(item.getName());
			}
		} else {
			for (Ak_Infotech_History item : dbHelper.getHistory()) {
				names.add(item.getName());
			}
		}
		return names;
	}

	private List<String> shown(Activity activity) {
		ListView list = activity.findViewById(listId);
		List<String> names = new ArrayList<String>();
		// getChildCount counts only the rows the ListView has laid out as views, so this lists
		// what is drawn, not the adapter's full data.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtitem))
					.getText().toString());
		}
		return names;
	}

	/**
	 * position is a child index among the laid-out rows, and viewId picks a control inside that
	 * row.
	 */
	private View row(int position, int viewId) {
		return ((ListView) screen.findViewById(listId)).getChildAt(position)
				.findViewById(viewId);
	}

	@Test
	public void listsEverySavedEntry() {
		assertEquals(Arrays.asList("નમસ્તે", "સારું સવાર", "નમસ્તે"), shown(screen));
	}

	@Test
	public void shareSendsTheRowText() {
		// Row 1 is "good morning", which the server's word table turns into "સારું સવાર".
		row(1, R.id.imgShare).performClick();

		// The screen wraps an ACTION_SEND intent in a chooser, and the inner intent travels as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("સારું સવાર", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void deleteRemovesOnlyThatRowAndReloadsTheList() throws Exception {
		// Deleting row 0 must remove only the first "hello", leaving the identical second one at
		// the end.
		row(0, R.id.imgDelete).performClick();

		List<String> left = Arrays.asList("સારું સવાર", "નમસ્તે");
		assertEquals(left, stored());
		// The screen reloads by finishing itself and starting a fresh copy, which next() builds so
		// the new list can be checked.
		assertTrue(screen.isFinishing());
		assertEquals(left, shown(Ak_Infotech_App.next(screen)));
	}

	@Test
	public void backButtonAndBackKeyCloseTheScreen() throws Exception {
		screen.findViewById(R.id.btnBack).performClick();
		assertTrue(screen.isFinishing());

		// The first instance is already finishing, so a second one built from the same intent
		// tests the back key on its own.
		Activity again = Ak_Infotech_App.start(screen.getIntent());
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void bannerAndInterstitialAreRequested() {
		List<String> requests = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// Each stub ad class logs a message whose first word names the kind of ad, so only
			// that word is kept.
			requests.add(item.msg.split(" ")[0]);
		}
		assertTrue(requests.containsAll(Arrays.asList("Banner", "Interstitial")));
	}
}
