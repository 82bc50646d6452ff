// Stand-in for Play services' marker options.
package com.google.android.gms.maps.model;

public class MarkerOptions {

	String title;
	LatLng position;

	/**
	 * Drops the icon, unlike Play services.
	 */
	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}
}
