/*
 * Tests the earn-points screen. It checks the toolbar and a grid filled from categories already
 * stored in CategoryDatabase. It checks that categories are fetched and stored only once the four
 * storage and location permissions are granted, and that the rewarded-video option plays the ad
 * and toasts its callbacks. It also checks the toast shown when the backend is down.
 */
package acr.browser.ritsbrowser.profile;

import static org.junit.Assert.*;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.category.Category;
import acr.browser.ritsbrowser.database.category.CategoryDatabase;

import android.Manifest;
import android.support.v7.app.ActionBar;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EarnOptionsTest extends AppTest {

	private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

	/**
	 * Returns the controller rather than the activity, so a test can drive pause and resume
	 * itself.
	 */
	private static ActivityController<EarnOptions> earn() throws Exception {
		return control(intent(EarnOptions.class));
	}

	@Test
	public void showsStoredOptionsUnderTitledToolbar() throws Exception {
		new CategoryDatabase(app()).saveCategories(List.of(new Category(9, "Quiz", 20, 4)));
		EarnOptions earn = earn().get();
		assertEquals("Earn Points", earn.getSupportActionBar().getTitle());
		assertNotEquals(0, earn.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		// The grid item joins the stored name and points, so the category saved above shows as
		// "Quiz\n20 points".
		assertEquals("Quiz\n20 points", ((GridView) earn.findViewById(R.id.gridView)).getAdapter().getItem(0).toString());
	}

	@Test
	public void deniedFetchesNothingUntilGrantedAndResumedThenStores() throws Exception {
		ActivityController<EarnOptions> controller = earn();
		// Request code 400 is the one the PermissionsManager stub asks with, and -1 in every entry
		// is PERMISSION_DENIED.
		controller.get().onRequestPermissionsResult(400, PERMISSIONS, new int[]{-1, -1, -1, -1});
		// The fixed sleep gives any fetch that was started time to land before the list is checked
		// to be empty.
		Thread.sleep(300);
		assertTrue(controller.get().categories.isEmpty());
		grant(PERMISSIONS);
		controller.pause().resume();
		// Three categories are expected from the backend, and the same three must then be in the
		// database.
		await(() -> controller.get().categories.size() == 3);
		assertEquals(3, new CategoryDatabase(app()).getCategories().size());
	}

	@Test
	public void rewardedVideoOptionPlaysTheAdOthersDoNothing() throws Exception {
		grant(PERMISSIONS);
		EarnOptions earn = earn().get();
		await(() -> earn.categories.size() == 3);
		GridView grid = earn.findViewById(R.id.gridView);
		grid.performItemClick(null, 1, 0);
		// One toast after clicking position 1 shows that this option added none. At the end, six
		// is that toast plus the four playback callbacks and the final onRewardedVideoAdLoaded.
		assertEquals(1, ShadowToast.shownToastCount());
		grid.performItemClick(null, 0, 0);
		for (String toast : new String[]{"onRewardedVideoAdOpened", "onRewardedVideoStarted", "onRewarded", "onRewardedVideoCompleted"}) {
			assertTrue(ShadowToast.showedToast(toast));
		}
		assertEquals(6, ShadowToast.shownToastCount());
		assertEquals("onRewardedVideoAdLoaded", toast());
	}

	@Test
	public void backendDownShowsToast() throws Exception {
		grant(PERMISSIONS);
		backendDown();
		earn();
		await(() -> "Could not load the earn options".equals(toast()));
	}
}
