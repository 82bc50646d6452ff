/*
 * Resolves the app's color resources to ARGB ints, and paints the activity's status bar with
 * either the primary color or its dark variant.
 */
package acr.browser.ritsbrowser.utils;

import acr.browser.raisebrowserfull.R;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class ThemeUtils {

	public static int getLightBackgroundColor(Context context) {
		// ContextCompat resolves the color against the context's theme on platforms that support
		// it.
		return ContextCompat.getColor(context, R.color.background_light);
	}

	public static int getDarkBackgroundColor(Context context) {
		return ContextCompat.getColor(context, R.color.background_dark);
	}

	public static int getPrimaryColor(Context context) {
		return ContextCompat.getColor(context, R.color.primary_color);
	}

	public static int getPrimaryColorDark(Context context) {
		return ContextCompat.getColor(context, R.color.primary_color_dark);
	}

	public static void applyDarkTheme(Activity activity) {
		// Only the status bar color changes. Window.setStatusBarColor exists only from API 21, so
		// callers must run at that level or above.
		activity.getWindow().setStatusBarColor(getPrimaryColorDark(activity));
	}

	public static void applyLightTheme(Activity activity) {
		activity.getWindow().setStatusBarColor(getPrimaryColor(activity));
	}
}
