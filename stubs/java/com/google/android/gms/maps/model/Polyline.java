// Stand-in for a Play services map line: its points, kept on the map until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

	public final List<LatLng> points;
	private final List<Polyline> map;

	public Polyline(PolylineOptions options, List<Polyline> map) {
		this.points = new ArrayList<>(options.points);
		this.map = map;
	}

	public void remove() {
		map.remove(this);
	}
}
