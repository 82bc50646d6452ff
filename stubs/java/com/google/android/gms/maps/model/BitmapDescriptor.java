// Stand-in for Play services' marker icon (a renderer's type, not rebuilt): the hue of a default marker.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	public final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
