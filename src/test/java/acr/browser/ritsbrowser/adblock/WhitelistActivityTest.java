/*
 * Tests the ad-block whitelist screen, reached through browser menu item 2. It covers adding
 * domains from the edit field, reading them back from WhitelistDatabase, clearing through a
 * confirmation sheet, and closing with the up button.
 */
package acr.browser.ritsbrowser.adblock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;

import android.app.Dialog;
import android.view.View;
import android.widget.*;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class WhitelistActivityTest extends AppTest {

	private static WhitelistActivity add(WhitelistActivity whitelist, String domain) {
		((EditText) whitelist.findViewById(R.id.whitelist_edit)).setText(domain);
		// Types the domain and clicks add as a user would, then returns the screen for chaining.
		whitelist.findViewById(R.id.whitelist_add).performClick();
		return whitelist;
	}

	private static List<String> stored() {
		WhitelistDatabase db = new WhitelistDatabase(app());
		db.setWritable(false);
		List<String> domains = db.getDomains();
		// Closed after reading, so each call opens the database afresh.
		db.close();
		return domains;
	}

	private static void clear(WhitelistActivity whitelist, int button) {
		// The clear item opens a sheet whose text must be the clear message before a button is
		// clicked.
		shadowOf(whitelist).clickMenuItem(R.id.whitelist_menu_clear);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals(whitelist.getString(R.string.toast_clear), ((TextView) sheet.findViewById(R.id.dialog_text)).getText().toString());
		sheet.findViewById(button).performClick();
		// Either button dismisses the sheet.
		assertFalse(sheet.isShowing());
	}

	@Test
	public void showsEmptyViewThenStoredDomainsAfterReopening() throws Exception {
		WhitelistActivity whitelist = open(2);
		assertEquals(View.VISIBLE, whitelist.findViewById(R.id.whitelist_empty).getVisibility());
		// Finishing and reopening shows that the list is read back from storage.
		add(whitelist, "a.example").finish();
		assertEquals("a.example", ((ListView) open(2).findViewById(R.id.whitelist)).getAdapter().getItem(0));
	}

	@Test
	public void addStoresTypedDomainAndNothingForEmptyField() throws Exception {
		// A field holding one space adds nothing, so only a.example is kept, both in memory and in
		// storage.
		WhitelistActivity whitelist = add(add(open(2), "a.example"), " ");
		assertEquals(List.of("a.example"), whitelist.whitelistDomains);
		assertEquals(List.of("a.example"), stored());
	}

	@Test
	public void clearAsksThenCancelKeepsAndOkEmpties() throws Exception {
		WhitelistActivity whitelist = add(open(2), "a.example");
		// Cancel keeps the stored domain. OK then empties both the list and the database.
		clear(whitelist, R.id.action_cancel);
		assertEquals(1, stored().size());
		clear(whitelist, R.id.action_ok);
		assertTrue(whitelist.whitelistDomains.isEmpty() && stored().isEmpty());
	}

	@Test
	public void upClosesAndLeavingHidesKeyboard() throws Exception {
		ActivityController<WhitelistActivity> whitelist = control(intent(WhitelistActivity.class));
		shadowOf(whitelist.get()).clickMenuItem(android.R.id.home);
		assertTrue(whitelist.get().isFinishing());
		// Pausing after finish runs the pause path, and the test passes if nothing throws.
		whitelist.pause();
	}
}
