/*
 * Base class for Robolectric tests. Before each test it starts BackendServer. Its static helpers
 * build intents, start activities through their full lifecycle, follow the next started activity,
 * set preferences and permissions, and pump the main looper. Tests chain them: launch starts
 * BrowserActivity, open clicks a launcher menu item and starts the activity that click asked for,
 * and await or touch advance the main looper so that posted work and network replies run.
 */
package acr.browser.ritsbrowser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.activity.BrowserActivity;
import acr.browser.ritsbrowser.preference.PreferenceManager;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;

import backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts screens as Android starts them, with the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startBackend() throws Exception {
		// Runs before every test in each subclass.
		BackendServer.start();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static Intent intent(Class<?> screen) {
		return new Intent(app(), screen);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> control(Intent intent) throws Exception {
		// The activity class is looked up from the intent's component name, and a bad name throws
		// ClassNotFoundException. setup drives create, start, post-create, resume and visible.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
	}

	public static <T extends Activity> T start(Intent intent) throws Exception {
		return AppTest.<T>control(intent).get();
	}

	public static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity removes that intent from the queue, so a second call sees the one
		// after it, or null.
		return start(shadowOf(from).getNextStartedActivity());
	}

	/**
	 * Also removes the intent, like next does, but only returns its class name without starting
	 * the activity.
	 */
	public static String nextName(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	public static BrowserActivity launch() throws Exception {
		// The MAIN action and LAUNCHER category start the browser as the home screen would.
		return start(intent(BrowserActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	public static <T extends Activity> T open(int menuItem) throws Exception {
		BrowserActivity browser = launch();
		shadowOf(browser).clickMenuItem(menuItem);
		// The activity that the click started is itself started and returned.
		return next(browser);
	}

	public static String loadedUrl(Activity browser) {
		// The last URL that the browser's WebView was asked to load, as Robolectric's shadow
		// records it.
		return shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	public static PreferenceManager settings() {
		// A new PreferenceManager over the app context, used to read or write what the screens
		// store.
		return new PreferenceManager(app());
	}

	public static void theme(int mode) {
		// Stores the mode as a string, the way a list preference does. commit writes
		// synchronously, so the next screen started sees the new value.
		android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("theme", "" + mode).commit();
	}

	public static void grant(String... permissions) {
		shadowOf(app()).grantPermissions(permissions);
	}

	public static void backendDown() {
		// Sets the backend port system property to 1. Tests use this to make later backend
		// requests fail.
		System.setProperty(BackendServer.PORT_PROPERTY, "1");
	}

	public static String toast() {
		// Null when no toast has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the main looper, where network answers arrive, until the condition holds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep plus a looper idle, about 5 seconds, before the
		// final assert fails the test. The sleep lets other threads finish, and the idle runs
		// whatever they posted.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** A finger on the view's middle for the given time. */
	public static void touch(View view, long millis) {
		// The view's top-left corner in window coordinates, so that an event sent through the root
		// lands on the view's centre.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the looper clock by the hold time lets long-press timers fire. A 1000 ms hold
		// passes the long-press timeout, while 10 ms is a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// The up event's time is millis after the down event, which matches the hold.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the click or long-click work posted by the up event.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
