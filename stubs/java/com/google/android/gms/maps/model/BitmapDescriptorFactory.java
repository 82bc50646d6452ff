// Stand-in for Play services' marker icons.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

	/** The default marker in the hue. */
	public static BitmapDescriptor a(float hue) {
		return new BitmapDescriptor();
	}
}
