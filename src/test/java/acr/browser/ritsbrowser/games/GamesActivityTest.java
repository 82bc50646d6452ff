/*
 * Checks the games screen opened from the browser's menu: its toolbar title and colour after
 * theme(2), that each games button loads its address in the browser and closes the screen, and
 * that the up arrow closes it.
 */
package acr.browser.ritsbrowser.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.activity.BrowserActivity;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;

public class GamesActivityTest extends AppTest {

	private BrowserActivity browser;

	/**
	 * Each call launches a fresh browser and keeps it in the field, so loadedUrl in the loop reads
	 * the browser behind the games screen just opened.
	 */
	private GamesActivity games() throws Exception {
		browser = launch();
		// The test expects the menu item with id 3 to start GamesActivity.
		shadowOf(browser).clickMenuItem(3);
		return next(browser);
	}

	@Test
	public void showsTitledToolbarDarkForNonLightTheme() throws Exception {
		theme(2);
		GamesActivity games = games();
		assertEquals("Nova Games", games.toolbar.getTitle());
		assertEquals(app().getColor(R.color.primary_color_dark), ((ColorDrawable) games.toolbar.getBackground()).getColor());
	}

	@Test
	public void offlineAndOnlineGamesOpenInLauncher() throws Exception {
		String[] urls = {"file:///android_asset/mission2048/index.html", "http://browser.example/game/"};
		int[] buttons = {R.id.offline_games, R.id.online_games};
		for (int i = 0; i < 2; i++) {
			GamesActivity games = games();
			games.findViewById(buttons[i]).performClick();
			assertEquals(urls[i], loadedUrl(browser));
			assertTrue(games.isFinishing());
		}
		// Opening the asset checks that the offline address names a file packaged with the app; a
		// missing one throws and fails the test.
		app().getAssets().open("mission2048/index.html").close();
	}

	@Test
	public void upCloses() throws Exception {
		GamesActivity games = games();
		shadowOf(games).clickMenuItem(android.R.id.home);
		assertTrue(games.isFinishing());
	}
}
