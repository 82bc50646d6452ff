/*
 * Tests the browser launcher and the screens reached from it: app startup, the open-URL event,
 * history recording, theme modes, settings, and the reading screen fed by a local HttpServer. Each
 * test starts activities through the AppTest helpers and then checks fields, preferences or
 * shadows.
 */
package acr.browser.ritsbrowser.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.event.OpenUrlEvent;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.*;
import android.support.v7.widget.Toolbar;

import com.evernote.android.job.JobManager;
import com.sun.net.httpserver.HttpServer;

import java.net.*;

import java.util.*;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class BrowserActivityTest extends AppTest {

	@Test
	public void appStartsWholeAndLauncherShowsToolbarWebViewAndMenu() throws Exception {
		// A collecting handler is installed before onCreate. The assert below shows that the app's
		// handler forwards each uncaught error to the handler it replaced.
		List<Throwable> passedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
		((BrowserApp) app()).onCreate();
		Error crash = new Error();
		// Calling the installed handler directly on this thread checks the forwarding without
		// crashing the test.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertEquals(List.of(crash), passedOn);
		assertNotNull(JobManager.instance());
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app()).getString("theme", null));
		BrowserActivity browser = launch();
		assertNotNull(browser.webView);
		assertEquals(8, ((Toolbar) browser.findViewById(R.id.browser_toolbar)).getMenu().size());
	}

	@Test
	public void openUrlEventLoadsBehindOtherScreenAndFinishedPagesGoToHistory() throws Exception {
		BrowserActivity browser = launch();
		// Another screen is opened first, so the event must still reach the browser while it is
		// not in front.
		shadowOf(browser).clickMenuItem(1);
		next(browser);
		browser.eventBus.post(new OpenUrlEvent("http://one.example/"));
		assertEquals("http://one.example/", loadedUrl(browser));
		shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, "http://one.example/");
		shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, "http://two.example/");
		// Polls instead of asserting at once, so that any posted write has time to land. Two
		// finished pages give two rows, newest first.
		await(() -> browser.historyDatabase.getAllHistoryItems().size() == 2);
		assertEquals("http://two.example/", browser.historyDatabase.getAllHistoryItems().get(0).getUrl());
	}

	@Test
	public void storedThemeModeThemesLauncherAndSettings() throws Exception {
		// The index is the theme mode: mode 0 keeps the application theme, and modes 1 to 3 pick
		// dark, red and blue.
		int[] browserThemes = {app().getApplicationInfo().theme, R.style.Theme_DarkTheme, R.style.Theme_RedTheme, R.style.Theme_BlueTheme};
		int[] settingsThemes = {R.style.Theme_SettingsTheme, R.style.Theme_SettingsTheme_Dark,
				R.style.Theme_SettingsTheme_Red, R.style.Theme_SettingsTheme_Blue};
		// Counting down leaves mode 0 stored at the end, so the settings screen opened after the
		// loop has the light background.
		for (int mode = 3; mode >= 0; mode--) {
			theme(mode);
			assertEquals(browserThemes[mode], launch().getThemeResId());
			// open launches a fresh browser each time, and item 1 leads to SettingsActivity.
			assertEquals(settingsThemes[mode], ((SettingsActivity) open(1)).getThemeResId());
		}
		SettingsActivity settings = open(1);
		assertEquals(app().getColor(R.color.background_light), ((ColorDrawable) settings.getWindow().getDecorView().getBackground()).getColor());
	}

	@Test
	public void themeChangedWhilePausedRestartsLauncherAndRecreatesSettings() throws Exception {
		// Starts the launched browser's intent again under a controller, so that its lifecycle can
		// be driven by hand.
		ActivityController<BrowserActivity> browser = control(launch().getIntent());
		ActivityController<SettingsActivity> settings = control(intent(SettingsActivity.class));
		SettingsActivity before = settings.get();
		browser.pause();
		settings.pause();
		// The stored theme changes while both screens are paused. On resume the browser must
		// finish and start a new BrowserActivity, and settings must recreate itself.
		theme(2);
		browser.resume();
		settings.resume();
		// Runs the finish and recreate work posted during resume.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(browser.get().isFinishing());
		assertEquals(BrowserActivity.class.getName(), nextName(browser.get()));
		// recreate gives the controller a new instance, so it differs from the object taken
		// earlier.
		assertNotSame(before, settings.get());
	}

	@Test
	public void settingsChangeThemeAndLayoutAndNavigationCloses() throws Exception {
		SettingsActivity activity = open(1);
		assertEquals("Settings", activity.toolbar.getTitle());
		PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_fragment_container);
		((ListPreference) fragment.findPreference("theme")).setValue("3");
		assertEquals(3, settings().getThemeMode());
		((SwitchPreference) fragment.findPreference("layout")).setChecked(false);
		assertFalse(settings().getLayoutSetting(true));
		// Toolbar child 1 is clicked as the navigation button, which must finish the screen.
		activity.toolbar.getChildAt(1).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Loads the URL in the browser, clicks item 7, and returns the ReadingActivity that click
	 * starts.
	 */
	private static ReadingActivity read(String url) throws Exception {
		BrowserActivity browser = launch();
		browser.eventBus.post(new OpenUrlEvent(url));
		shadowOf(browser).clickMenuItem(7);
		return next(browser);
	}

	@Test
	public void showsTitleAndTextOfPageOnScreen() throws Exception {
		// Port 0 lets the system pick a free loopback port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The page holds an entity, a style block, a script and inline markup. The asserts
			// expect the entity decoded, style and script dropped, and block elements separated by
			// a blank line.
			byte[] page = ("<html><head><title>Tides &amp; moon</title><style>p{}</style></head>"
					+ "<body><h1>Tides</h1><p>The moon <b>pulls</b> the sea.</p><script>x()</script></body></html>").getBytes();
			// The length is the byte count, so the client gets a fixed-length body.
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		ReadingActivity reading = read("http://127.0.0.1:" + server.getAddress().getPort() + "/tides.html");
		// Waits until body text appears, then stops the server.
		await(() -> reading.mBody.length() > 0);
		server.stop(0);
		assertEquals("Tides & moon", reading.mTitle.getText().toString());
		assertEquals("Tides\n\nThe moon pulls the sea.", reading.mBody.getText().toString());
	}

	@Test
	public void unreachablePageLeavesScreenWithToast() throws Exception {
		// No server listens on loopback port 1 here, so loading the page fails.
		ReadingActivity reading = read("http://127.0.0.1:1/gone.html");
		// startsWith allows extra detail after the fixed start of the message.
		await(() -> toast() != null && toast().startsWith("Could not load the page"));
		reading.onBackPressed();
		assertTrue(reading.isFinishing());
	}
}
