/*
 * Tracks which activity is currently in the foreground, using the resume and pause callbacks. The
 * other lifecycle callbacks do nothing.
 */
package acr.browser.ritsbrowser.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private Activity foregroundActivity;

    ActivityLifecycleTracker(BrowserApp app) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume overwrites the value, so the most recently resumed activity wins.
        foregroundActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only clears when the paused activity is still the one recorded. A late pause from an
        // older activity then cannot wipe a newer one that has already resumed.
        if (foregroundActivity == activity) {
            foregroundActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
