// Stand-in for Play services' location services.
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

/**
 * Location comes from LocationManager's last fix, not Play services.
 */
public class LocationServices {

	public static final Api API = new Api();

	public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

	public static final SettingsApi SettingsApi = new SettingsApi();

	public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
		return new FusedLocationProviderClient(activity);
	}
}
