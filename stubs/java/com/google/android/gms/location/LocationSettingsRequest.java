// Stand-in for Play services' location settings request.
package com.google.android.gms.location;

public class LocationSettingsRequest {

	public static class Builder {

		/** Adds a location request. */
		public Builder a(LocationRequest request) {
			return this;
		}

		/** Asks to always show the settings dialog. */
		public Builder a() {
			return this;
		}

		/** The request. */
		public LocationSettingsRequest b() {
			return new LocationSettingsRequest();
		}
	}
}
