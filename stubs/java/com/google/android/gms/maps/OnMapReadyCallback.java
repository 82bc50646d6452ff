// Stand-in for Play services' map callback (a renderer's type, not rebuilt).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

	void onMapReady(GoogleMap map);
}
