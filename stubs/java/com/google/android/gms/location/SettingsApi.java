// Stand-in for Play services' location settings API.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Ignores both arguments, unlike Play services.
 */
public class SettingsApi {

	public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
		return new PendingResult<>(new LocationSettingsResult());
	}
}
