// Stand-in for Play services' camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

	/** A move to the place at the zoom level. */
	public static CameraUpdate a(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom);
	}
}
