// Stand-in for Play services' location request: the stand-in answers with the last known location,
// so the request's settings change nothing.
package com.google.android.gms.location;

public class LocationRequest {

	public static LocationRequest create() {
		return new LocationRequest();
	}

	/** Sets the priority. */
	public void b() {
	}

	/** Sets the interval. */
	public void c() {
	}

	/** Sets the fastest interval. */
	public void d() {
	}
}
