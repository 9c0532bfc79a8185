/*
 * Stand-in for Google Play services' MapFragment: the served play-services-maps has no getMap(),
 * and a map renderer is not rebuilt here. It shows a plain placeholder and hands out one GoogleMap.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView placeholder = new TextView(getActivity());
		placeholder.setText("Map");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setBackgroundColor(Color.rgb(0xC8, 0xDC, 0xC0));
		placeholder.setTextColor(Color.BLACK);
		return placeholder;
	}

	public GoogleMap getMap() {
		return map;
	}
}
