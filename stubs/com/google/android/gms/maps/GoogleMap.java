/*
 * Stand-in for Google Play services' GoogleMap (a map renderer is not rebuilt here). It keeps what
 * it is given, markers, camera and my-location button listener, so that they can be read back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}

	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private CameraUpdate camera;
	private OnMyLocationButtonClickListener myLocationButtonListener;

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	public void setMapType(int type) {
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public CameraUpdate getCamera() {
		return camera;
	}

	public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
		myLocationButtonListener = listener;
	}

	public OnMyLocationButtonClickListener getOnMyLocationButtonClickListener() {
		return myLocationButtonListener;
	}
}
