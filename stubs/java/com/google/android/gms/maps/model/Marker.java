// Stand-in for a Play services map marker (a renderer's type, not rebuilt): what the marker is,
// kept on the map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {

	public final String title;
	public final LatLng position;
	public final BitmapDescriptor icon;
	private final List<Marker> map;

	public Marker(MarkerOptions options, List<Marker> map) {
		this.title = options.title;
		this.position = options.position;
		this.icon = options.icon;
		this.map = map;
	}

	/** Removes the marker from the map. */
	public void a() {
		map.remove(this);
	}
}
