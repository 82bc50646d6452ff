/*
 * Wraps the default shared preferences with typed getters and setters for the theme, layout flag,
 * user profile, avatar and login flag. A read returns a fixed fallback when its key is unset.
 * Every write goes through apply, which updates memory at once and writes to disk in the
 * background. setProfile writes all profile fields in one edit, and clearProfile removes them
 * again together with the avatar keys.
 */
package acr.browser.ritsbrowser.preference;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceManager {

	private static final String THEME = "theme";
	private static final String AVATAR_LOCAL_URI = "avatar_local_uri";
	private static final String AVATAR_FILE_NAME = "avatar_file_name";
	/**
	 * Only these keys are removed by clearProfile. The theme, layout and logged_in keys stay as
	 * they are.
	 */
	private static final String[] PROFILE_KEYS = {"user_id", "first_name", "last_name", "email", "gender",
			"birthday", "occupation", "points", AVATAR_LOCAL_URI, AVATAR_FILE_NAME};

	private final SharedPreferences preferences;

	@Inject
	public PreferenceManager(Context context) {
		preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void initDefaults() {
		if (!preferences.contains(THEME)) {
			// Writes only when the key is absent, so a theme already chosen survives later calls.
			preferences.edit().putString(THEME, "0").apply();
		}
	}

	// 0 light, 1 dark, 2 red, 3 blue
	public int getThemeMode() {
		// The theme is stored as a string, so it is parsed here. A non-numeric stored value makes
		// Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(preferences.getString(THEME, "0"));
	}

	public boolean getLayoutSetting(boolean defaultValue) {
		return preferences.getBoolean("layout", defaultValue);
	}

	public String getUserId() {
		return preferences.getString("user_id", "");
	}

	public String getFirstName() {
		return preferences.getString("first_name", "");
	}

	public String getLastName() {
		return preferences.getString("last_name", "");
	}

	public String getEmail() {
		return preferences.getString("email", "");
	}

	public int getGender() {
		// Read with getInt, so a value of another type stored under this key makes it throw
		// ClassCastException.
		return preferences.getInt("gender", 1);
	}

	public long getBirthday() {
		return preferences.getLong("birthday", 0);
	}

	public String getOccupation() {
		return preferences.getString("occupation", "");
	}

	public int getPoints() {
		return preferences.getInt("points", 0);
	}

	public void setProfile(String userId, String firstName, String lastName, String email, int gender,
						   long birthday, String occupation, int points) {
		// All eight fields are chained on one editor, so they change together in memory when apply
		// runs.
		preferences.edit().putString("user_id", userId).putString("first_name", firstName)
				.putString("last_name", lastName).putString("email", email).putInt("gender", gender)
				.putLong("birthday", birthday).putString("occupation", occupation).putInt("points", points)
				.apply();
	}

	public String getAvatarLocalUri() {
		return preferences.getString(AVATAR_LOCAL_URI, "");
	}

	public void setAvatarLocalUri(String uri) {
		preferences.edit().putString(AVATAR_LOCAL_URI, uri).apply();
	}

	public String getAvatarFileName() {
		return preferences.getString(AVATAR_FILE_NAME, "default");
	}

	public void setAvatarFileName(String fileName) {
		preferences.edit().putString(AVATAR_FILE_NAME, fileName).apply();
	}

	public void clearProfile() {
		SharedPreferences.Editor editor = preferences.edit();
		for (String key : PROFILE_KEYS) {
			editor.remove(key);
		}
		editor.apply();
	}

	public void setLoggedIn(boolean loggedIn) {
		preferences.edit().putBoolean("logged_in", loggedIn).apply();
	}
}
