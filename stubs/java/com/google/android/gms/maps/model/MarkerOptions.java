// Stand-in for Play services' marker options.
package com.google.android.gms.maps.model;

public class MarkerOptions {

	String title;
	LatLng position;

	/** Sets the icon. */
	public MarkerOptions a(BitmapDescriptor icon) {
		return this;
	}

	/** Sets the title. */
	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	/** Sets the position. */
	public MarkerOptions a(LatLng position) {
		this.position = position;
		return this;
	}
}
