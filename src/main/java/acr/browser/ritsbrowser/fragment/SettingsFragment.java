/*
 * Preference screen built entirely from the preferences XML resource. Its changes land in the
 * default shared preferences, the same store PreferenceManager reads.
 */
package acr.browser.ritsbrowser.fragment;

import acr.browser.raisebrowserfull.R;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
