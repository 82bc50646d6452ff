// Stand-in for Play services' location settings request.
package com.google.android.gms.location;

public class LocationSettingsRequest {

	public static class Builder {

		public Builder addLocationRequest(LocationRequest request) {
			return this;
		}

		/** Asks to always show the settings dialog. */
		public Builder a() {
			return this;
		}

		public LocationSettingsRequest build() {
			return new LocationSettingsRequest();
		}
	}
}
