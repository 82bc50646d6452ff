/*
 * Tests the history screen. Rows are stored through HistoryDatabase, the browser is launched, menu
 * item 0 opens HistoryActivity, and rows are tapped or long-pressed through AppTest.touch. The
 * browser and history fields hold the current test's activities for the helpers.
 */
package acr.browser.ritsbrowser.activity.history;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.activity.BrowserActivity;
import acr.browser.ritsbrowser.database.history.HistoryDatabase;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

public class HistoryActivityTest extends AppTest {

	/**
	 * Set by open, which each test calls before using the helpers below.
	 */
	private BrowserActivity browser;
	private HistoryActivity history;

	private void open(String... urls) throws Exception {
		for (String url : urls) {
			// Every visit is stored before the browser starts, so the list is built with them.
			// Later URLs count as newer.
			new HistoryDatabase(app()).visitHistoryItem(url, "Title " + url);
		}
		browser = launch();
		shadowOf(browser).clickMenuItem(0);
		history = next(browser);
	}

	private TextView row(int position, int text) {
		// The RecyclerView child index is the on-screen row, and it matches the adapter position
		// only while every row fits without scrolling.
		return ((RecyclerView) history.findViewById(R.id.history_recycler_view)).getChildAt(position).findViewById(text);
	}

	private void press(int position, long millis) {
		// Touches the row's title text: 1000 ms counts as a long press and 10 ms as a tap.
		touch(row(position, android.R.id.text1), millis);
	}

	private boolean upShown() {
		// The tests expect the up arrow hidden while rows are selected and shown otherwise.
		return (history.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void listsVisitsNewestFirst() throws Exception {
		open("http://a.example/", "http://b.example/");
		assertEquals("History", history.toolbar.getTitle());
		// With two visits b is newer, so it is row 0 and a is row 1. text1 holds the title and
		// text2 the URL.
		assertEquals("Title http://b.example/", row(0, android.R.id.text1).getText().toString());
		assertEquals("http://a.example/", row(1, android.R.id.text2).getText().toString());
	}

	@Test
	public void tapOpensUrlInLauncherAndCloses() throws Exception {
		open("http://a.example/");
		press(0, 10);
		assertEquals("http://a.example/", loadedUrl(browser));
		assertTrue(history.isFinishing());
	}

	@Test
	public void longPressSelectsTapsToggleAndDeleteRemovesSelected() throws Exception {
		open("http://a.example/", "http://b.example/", "http://c.example/");
		// Rows are c, b, a. The long press selects c, the tap selects b, and two taps on a select
		// and then unselect it, so deleting leaves only a.
		press(0, 1000);
		assertFalse(upShown());
		press(1, 10);
		press(2, 10);
		press(2, 10);
		history.toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
		assertEquals("http://a.example/", history.historyDatabase.getAllHistoryItems().get(0).getUrl());
		assertEquals(1, history.historyItems.size());
		assertTrue(upShown());
	}

	@Test
	public void deletingAllClearsHistoryAndAFailureKeepsSelection() throws Exception {
		open("http://a.example/", "http://b.example/");
		press(0, 1000);
		press(1, 10);
		// Dropping the table makes the delete fail, which must show the error toast and keep both
		// rows selected.
		history.historyDatabase.getWritableDatabase().execSQL("DROP TABLE history");
		history.toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
		assertEquals("Error. Try again", toast());
		assertEquals(2, history.selectedItems.size());
		// The table now holds only c, which is not on screen. With both listed rows selected, the
		// delete is expected to clear the whole table, c included.
		history.historyDatabase.onCreate(history.historyDatabase.getWritableDatabase());
		history.historyDatabase.visitHistoryItem("http://c.example/", "c");
		history.toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
		assertTrue(history.historyDatabase.getAllHistoryItems().isEmpty());
	}

	@Test
	public void backLeavesSelectionThenCloses() throws Exception {
		open("http://a.example/");
		press(0, 1000);
		history.onBackPressed();
		// The first back leaves selection mode: the menu empties and the screen stays open.
		assertEquals(0, history.toolbar.getMenu().size());
		assertTrue(upShown() && !history.isFinishing());
		history.onBackPressed();
		assertTrue(history.isFinishing());
	}

	@Test
	public void incognitoDarkensScreen() throws Exception {
		// Started directly with the incognito extra, without going through the browser.
		history = start(intent(HistoryActivity.class).putExtra(HistoryActivity.INCOGNITO_MODE_KEY, true));
		assertEquals(app().getColor(R.color.primary_color_dark), ((ColorDrawable) history.toolbar.getBackground()).getColor());
	}
}
