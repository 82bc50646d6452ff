// Stand-in for Firebase Analytics: logged events go to the system log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

	private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

	/** The one instance. */
	public static FirebaseAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	/** Logs the event with its parameters. */
	public void logEvent(String name, Bundle params) {
		Log.i("FirebaseAnalytics", name + " " + params);
	}
}
