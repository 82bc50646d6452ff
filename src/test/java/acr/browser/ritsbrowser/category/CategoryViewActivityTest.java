/*
 * Tests the notification category grid, reached through browser menu item 4. Stored categories
 * show at once, and storage permission is asked with request code 400. Once permission is granted,
 * categories are fetched, stored and shown. Taps toggle a highlight, and closing the screen logs
 * the profile id with the selected category ids.
 */
package acr.browser.ritsbrowser.category;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.database.category.CategoryDatabase;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class CategoryViewActivityTest extends AppTest {

	/**
	 * Both storage permissions, granted or denied together in these tests.
	 */
	private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	private static GridView grid(CategoryViewActivity activity) {
		return activity.findViewById(R.id.gridView);
	}

	@Test
	public void showsStoredCategoriesAndAsksForStorage() throws Exception {
		// Saved before opening, so the grid can show them without any fetch.
		new CategoryDatabase(app()).saveAll(List.of(new CategoryItem(3, "Tech")));
		CategoryViewActivity activity = open(4);
		assertEquals("Notification Category", activity.getSupportActionBar().getTitle());
		assertEquals("Tech", grid(activity).getAdapter().getItem(0).toString());
		// Storage is not granted here, so the screen asks for it.
		assertEquals(400, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void grantedFetchesStoresAndShowsThenBackendDownKeepsStoredGridWithToast() throws Exception {
		grant(STORAGE);
		CategoryViewActivity activity = open(4);
		// With storage granted the fetch fills eight categories. await pumps the looper until the
		// answer arrives.
		await(() -> activity.categories.size() == 8);
		assertEquals("News", grid(activity).getAdapter().getItem(0).toString());
		// With the backend down, a second screen shows the load error but still lists the eight
		// stored categories.
		backendDown();
		CategoryViewActivity again = open(4);
		await(() -> "Could not load the categories".equals(toast()));
		assertEquals(8, grid(again).getCount());
	}

	@Test
	public void deniedFetchesNothingUntilGrantedAndResumed() throws Exception {
		ActivityController<CategoryViewActivity> controller = control(intent(CategoryViewActivity.class));
		// -1 is PackageManager.PERMISSION_DENIED for both permissions.
		controller.get().onRequestPermissionsResult(400, STORAGE, new int[]{-1, -1});
		// Gives any fetch time to run. None should run, so the list stays empty.
		Thread.sleep(300);
		assertTrue(controller.get().categories.isEmpty());
		grant(STORAGE);
		// Granting alone does not fetch. The fetch starts again on resume.
		controller.pause().resume();
		await(() -> controller.get().categories.size() == 8);
	}

	@Test
	public void tapsSelectAndUnselectAndClosingLogsSelectedIds() throws Exception {
		// Profile id 42 becomes the first part of the logged message checked below.
		settings().setProfile("42", "Ann", "Lee", "a@b.example", 2, 0, "Pilot", 5);
		new CategoryDatabase(app()).saveAll(List.of(new CategoryItem(3, "Tech"), new CategoryItem(5, "Art"), new CategoryItem(7, "Science")));
		ActivityController<CategoryViewActivity> controller = control(intent(CategoryViewActivity.class));
		GridView grid = grid(controller.get());
		// Taps on 0, 1, 2 and then 1 again leave Tech and Science selected and Art unselected.
		for (int position : new int[]{0, 1, 2, 1}) {
			grid.performItemClick(null, position, 0);
		}
		assertEquals(app().getColor(R.color.selected), ((ColorDrawable) grid.getAdapter().getView(2, null, grid).getBackground()).getColor());
		assertNull(grid.getAdapter().getView(1, null, grid).getBackground());
		// Destroying the screen logs the selected ids 3 and 7, each followed by a comma, after the
		// profile id.
		controller.pause().stop().destroy();
		assertEquals("42 Bundle[{payload=3,7,}]", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
	}
}
