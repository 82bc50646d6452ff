// Stand-in for a Play services map marker: what the marker is, kept on the map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {

	public final String title;
	public final LatLng position;
	private final List<Marker> map;

	public Marker(MarkerOptions options, List<Marker> map) {
		this.title = options.title;
		this.position = options.position;
		this.map = map;
	}

	public void remove() {
		map.remove(this);
	}
}
