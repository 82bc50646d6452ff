// Stand-in for Play services' map fragment: a plain area in place of the map, with the map's view
// (id 1) and, beside it in a RelativeLayout, its location button (id 2).
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout layout = new RelativeLayout(getContext());
		View mapView = new View(getContext());
		mapView.setId(1);
		mapView.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
		layout.addView(mapView, new RelativeLayout.LayoutParams(-1, -1));
		View locationButton = new View(getContext());
		locationButton.setId(2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(96, 96);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_END);
		layout.addView(locationButton, params);
		return layout;
	}

	/** Hands the map to the callback on the main thread. */
	public void getMapAsync(OnMapReadyCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
	}
}
