package acr.browser.ritsbrowser.activity;

import static acr.browser.ritsbrowser.AppTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.database.history.HistoryItem;
import acr.browser.ritsbrowser.event.OpenUrlEvent;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.SwitchPreference;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.evernote.android.job.JobManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BrowserActivityTest extends AppTest {

    @Test
    public void appStartsAndLauncherShowsToolbarWebViewAndMenu() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        ((BrowserApp) RuntimeEnvironment.getApplication()).onCreate();
        Error crash = new Error("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), passedOn);
        assertNotNull(JobManager.instance());
        assertEquals(0, settings().getThemeMode());

        BrowserActivity browser = launch();
        assertNotNull(browser.eventBus);
        assertTrue(browser.findViewById(R.id.web_view) instanceof WebView);
        assertEquals(8, ((Toolbar) browser.findViewById(R.id.browser_toolbar)).getMenu().size());
    }

    @Test
    public void openUrlEventLoadsUrlBehindOtherScreenAndFinishedPagesGoToHistory() throws Exception {
        BrowserActivity browser = launch();
        shadowOf(browser).clickMenuItem(1);
        next(browser);
        browser.eventBus.post(new OpenUrlEvent("http://one.example/"));
        assertEquals("http://one.example/", shadowOf(browser.webView).getLastLoadedUrl());

        for (String url : new String[]{"http://one.example/", "http://two.example/"}) {
            shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, url);
        }
        await(() -> browser.historyDatabase.getAllHistoryItems().size() == 2);
        HistoryItem newest = browser.historyDatabase.getAllHistoryItems().get(0);
        assertEquals("http://two.example/", newest.getUrl());
        assertNotNull(newest.getTitle());
    }

    @Test
    public void storedThemeModeThemesLauncherAndSettings() throws Exception {
        int[] browserThemes = {0, R.style.Theme_DarkTheme, R.style.Theme_RedTheme, R.style.Theme_BlueTheme};
        int[] settingsThemes = {R.style.Theme_SettingsTheme, R.style.Theme_SettingsTheme_Dark,
                R.style.Theme_SettingsTheme_Red, R.style.Theme_SettingsTheme_Blue};
        for (int mode = 1; mode <= 3; mode++) {
            setTheme(mode);
            assertEquals(browserThemes[mode], launch().getThemeResId());
            assertEquals(settingsThemes[mode], ((SettingsActivity) open(1)).getThemeResId());
        }
        setTheme(0);
        SettingsActivity settings = open(1);
        assertEquals(settingsThemes[0], settings.getThemeResId());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.background_light),
                ((android.graphics.drawable.ColorDrawable) settings.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void themeChangedWhilePausedRestartsLauncherAndRecreatesSettings() throws Exception {
        ActivityController<BrowserActivity> browser = control(launch().getIntent());
        ActivityController<SettingsActivity> settings = control(new Intent(browser.get(), SettingsActivity.class));
        SettingsActivity before = settings.get();
        browser.pause();
        settings.pause();
        setTheme(1);
        browser.resume();
        settings.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.get().isFinishing());
        assertEquals(BrowserActivity.class.getName(), shadowOf(browser.get()).getNextStartedActivity().getComponent().getClassName());
        assertNotSame(before, settings.get());
    }

    @Test
    public void settingsChangeThemeAndLayoutAndNavigationCloses() throws Exception {
        SettingsActivity activity = open(1);
        assertEquals("Settings", activity.toolbar.getTitle());
        android.preference.PreferenceFragment fragment = (android.preference.PreferenceFragment)
                activity.getFragmentManager().findFragmentById(R.id.settings_fragment_container);
        ((ListPreference) fragment.findPreference("theme")).setValue("3");
        assertEquals(3, settings().getThemeMode());
        ((SwitchPreference) fragment.findPreference("layout")).setChecked(false);
        assertFalse(settings().getLayoutSetting(true));
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    private static void setTheme(int mode) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("theme", String.valueOf(mode)).commit();
    }
}
