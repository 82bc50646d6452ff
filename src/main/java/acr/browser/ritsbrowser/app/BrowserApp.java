/*
 * Application subclass that sets up process-wide state at startup and exposes it through static
 * accessors. attachBaseContext installs MultiDex before anything else. onCreate then stores the
 * application context and sets up the Injector with app scope. It initialises b.e_2 with a thread
 * config, registers AppJobCreator, wraps the default uncaught-exception handler in CrashHandler
 * and builds the Dagger AppComponent. That component injects settings and the event bus before
 * preference defaults are filled and an activity lifecycle tracker is registered. The static
 * getters return null until onCreate has run.
 */
package acr.browser.ritsbrowser.app;

import acr.browser.ritsbrowser.Injector;
import acr.browser.ritsbrowser.Scope;
import acr.browser.ritsbrowser.job.AppJobCreator;
import acr.browser.ritsbrowser.preference.PreferenceManager;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.evernote.android.job.JobManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class BrowserApp extends Application {

    static final String TAG = BrowserApp.class.getSimpleName();

    private static BrowserApp instance;
    private static Context context;

    /**
     * Casts the application context, so this only works when the process's Application is a
     * BrowserApp; otherwise it throws ClassCastException.
     */
    public static BrowserApp from(Context context) {
        return (BrowserApp) context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void copyToClipboard(Context context, String string) {
        ClipboardManager clipMan = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is always labelled "URL", whatever text is copied.
        ClipData clip = ClipData.newPlainText("URL", string);
        clipMan.setPrimaryClip(clip);
    }

    private static AppComponent component;

    public static AppComponent getAppComponent() {
        return component;
    }

    /**
     * A single thread runs disk tasks one at a time in submission order; the cached pool for
     * network work creates threads on demand and reuses idle ones.
     */
    private static final Executor diskExecutor = Executors.newSingleThreadExecutor();
    private static final Executor networkExecutor = Executors.newCachedThreadPool();

    public static Executor getDiskExecutor() {
        return diskExecutor;
    }

    public static Executor getNetworkExecutor() {
        return networkExecutor;
    }

    @Inject PreferenceManager settings;

    @Inject com.squareup.otto.Bus eventBus;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        Injector.init(this);
        Injector.getInstance().setScope(Scope.APP);
        context = getApplicationContext();
        // The thread counts are set on the config before it is passed to init.
        b.b_2 config = new b.b_2();
        config.setMaxThreadNum(10);
        config.setThreadNum(3);
        b.e_2.getInstance().init(getApplicationContext() , config);
        com.google.firebase.b.e_2.a().c();
        JobManager.create(this).addJobCreator(new AppJobCreator());

        // The previous default handler is captured and handed to CrashHandler rather than
        // discarded.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultHandler));

        // The component must exist before inject; settings and eventBus stay null until the call
        // on the next line.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        getAppComponent().inject(this);

        // Depends on the injection just above having filled settings.
        settings.initDefaults();

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
