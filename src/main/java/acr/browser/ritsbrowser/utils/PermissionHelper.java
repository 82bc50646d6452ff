/*
 * Records, in a private preferences file, which runtime permissions the app has already asked for,
 * so a later request can tell a first ask from a repeat.
 */
package acr.browser.ritsbrowser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class PermissionHelper {

	private final SharedPreferences preferences;

	@Inject
	public PermissionHelper(Context context) {
		preferences = context.getSharedPreferences("permissions_asked", Context.MODE_PRIVATE);
	}

	public boolean isPermissionAsked(String permission) {
		// A permission that was never recorded reads as false.
		return preferences.getBoolean(permission, false);
	}

	public void setPermissionAsked(String permission) {
		// apply writes to disk in the background, but isPermissionAsked sees the new value at
		// once.
		preferences.edit().putBoolean(permission, true).apply();
	}
}
