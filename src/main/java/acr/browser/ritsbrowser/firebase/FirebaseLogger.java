/*
 * Sends analytics events: each call puts one string under the key payload in a Bundle and logs it
 * under the given event name through the shared FirebaseAnalytics instance.
 */
package acr.browser.ritsbrowser.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseLogger {

	private final FirebaseAnalytics analytics;

	public FirebaseLogger(Context context) {
		analytics = FirebaseAnalytics.getInstance(context);
	}

	public void logEvent(String name, String payload) {
		Bundle params = new Bundle();
		params.putString("payload", payload);
		analytics.logEvent(name, params);
	}
}
