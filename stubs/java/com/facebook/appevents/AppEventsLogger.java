// Stand-in for Facebook's app events logger: events go to the system log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	/** A logger. */
	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	/** Logs the event. */
	public void logEvent(String name) {
		Log.i("AppEventsLogger", name);
	}
}
