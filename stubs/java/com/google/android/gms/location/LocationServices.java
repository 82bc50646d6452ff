// Stand-in for Play services' location services.
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

public class LocationServices {

	/** The location API. */
	public static final Api a = new Api();

	/** The fused location API. */
	public static final FusedLocationProviderApi b = new FusedLocationProviderApi();

	/** The location settings API. */
	public static final SettingsApi d = new SettingsApi();

	/** A fused location client for the activity. */
	public static FusedLocationProviderClient a(Activity activity) {
		return new FusedLocationProviderClient(activity);
	}
}
