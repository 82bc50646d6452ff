// Stand-in for Play services' marker icons (a renderer's type, not rebuilt).
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

	/** The default marker in the hue. */
	public static BitmapDescriptor a(float hue) {
		return new BitmapDescriptor(hue);
	}
}
