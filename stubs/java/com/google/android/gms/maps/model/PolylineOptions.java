// Stand-in for Play services' line options: the stand-in draws nothing, so only the points count.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

	final List<LatLng> points = new ArrayList<>();

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	/** Sets the width. */
	public PolylineOptions d() {
		return this;
	}

	/** Sets the colour. */
	public PolylineOptions b() {
		return this;
	}

	/** Makes the line geodesic. */
	public PolylineOptions c() {
		return this;
	}

	/** Makes the line clickable. */
	public PolylineOptions a() {
		return this;
	}
}
