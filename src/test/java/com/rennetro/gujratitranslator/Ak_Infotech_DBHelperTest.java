/*
 * Checks that saved rows outlast a relaunch: the first launch finds History empty, one translation
 * is saved, and a second launch still reads that row.
 */
package com.rennetro.gujratitranslator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.rennetro.gujratitranslator.translate.Ak_Infotech_YandexServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ak_Infotech_DBHelperTest {

	@Test
	public void firstStartCopiesTheEmptyDatabaseAndLaterStartsKeepItsRows() throws Exception {
		Ak_Infotech_YandexServer server = Ak_Infotech_App.startServer();
		Activity first = Ak_Infotech_App.launch();
		assertEquals(0, new Ak_Infotech_DBHelper(first).getHistory().size());
		Ak_Infotech_App.translate(first, "water");
		server.stop();

		// The server is already stopped and nothing is translated here, so the row read back must
		// come from the first launch's save.
		Activity later = Ak_Infotech_App.launch();
		assertEquals("પાણી", new Ak_Infotech_DBHelper(later).getHistory().get(0).getName());
	}
}
