/*
 * Hub screen for Udvada. It styles six text views with an asset font, shows a Google Map centred
 * on a fixed marker for the town, and offers click handlers that each start another screen with
 * one string extra. When the map is available, the my-location layer is turned on. Its button
 * checks whether GPS is enabled and, if not, offers to open the location settings.
 */
package com.norvora.bawaportal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class UdvadaActivity extends ActionBarActivity 
{
	Context context = this;
	GoogleMap map;
	/**
	 * Fixed coordinates, used both for the marker and as the camera target.
	 */
	private final LatLng LOCATION_UDVADA = new LatLng(20.463145,72.918097);
	private LocationManager locationManager;
	Typeface tf;
	Location myLocation;
	TextView tv1, tv2, tv3, tv4, tv5, tv6;
	Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.udvadalayout);
		
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"Roboto-LightItalic.ttf");
		tv1 = (TextView) findViewById(R.id.ud1);
		tv2 = (TextView) findViewById(R.id.ud2);
		tv3 = (TextView) findViewById(R.id.ud3);
		tv4 = (TextView) findViewById(R.id.ud4);
		tv5 = (TextView) findViewById(R.id.ud5);
		tv6 = (TextView) findViewById(R.id.ud6);
		
		tv1.setTypeface(tf);
		tv2.setTypeface(tf);
		tv3.setTypeface(tf);
		tv4.setTypeface(tf);
		tv5.setTypeface(tf);
		tv6.setTypeface(tf);
		
		//for handling map
		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		
		// getMap can return null; in that case setup stops here, and no marker, camera move or
		// button listener is attached.
		if (map != null) {
			map.setMyLocationEnabled(true);
		}
		if (map == null) {
			return;
		}
		map.addMarker(new MarkerOptions().position(LOCATION_UDVADA).title("Udvada!"));
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		// Zoom level 10 gives a regional view centred on the marker, and animateCamera moves there
		// smoothly instead of jumping.
		CameraUpdate center=CameraUpdateFactory.newLatLngZoom(LOCATION_UDVADA, 10);
		map.animateCamera(center);
		// Status per gps enabled 
		map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
			
			public boolean onMyLocationButtonClick() {
				boolean gpsEnabled = false;
				// If the location service cannot be queried, the exception is logged and
				// gpsEnabled stays false, so the settings prompt is shown.
				try {
					locationManager = (LocationManager) getSystemService(
							Context.LOCATION_SERVICE);
					gpsEnabled = locationManager.isProviderEnabled(
							LocationManager.GPS_PROVIDER);
				} catch (Exception ex) {
					Log.i("LM", ""+ex);
				}
				
				if (!gpsEnabled) {

					AlertDialog.Builder builderSettings = 
							new AlertDialog.Builder(UdvadaActivity.this);
					builderSettings.setTitle("Attention");
					builderSettings.setMessage(
						"This requires GPS.\nEnable now?");

					builderSettings.setNegativeButton("Later", 
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

					builderSettings.setPositiveButton("Go to Settings", 
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							Intent goToSettings = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							// FLAG_ACTIVITY_NEW_TASK starts the system settings screen in its own
							// task.
							goToSettings.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(goToSettings);
						}
					});

					builderSettings.show();
				}
				
				// Returning false lets the map carry out its default action of moving the camera
				// to the user's location, whether or not the dialog appeared.
				return false;
			}
		});
	}
	
	/**
	 * Uses the same Main extra that SuboptionMenu sends to YellowDialer, here with the fixed
	 * category Udvada Contacts.
	 */
	public void goUdContacts(View v)
	{
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Udvada Contacts");
		startActivity(in);
	}
	
	public void goHistory(View v)
	{
		Intent in = new Intent(this, UdvadaHistory.class);
		in.putExtra("Udvada", "History");
		startActivity(in);
	}
	
	public void goTravelInfo(View v)
	{
		Intent in = new Intent(this, UdvadaInner.class);
		in.putExtra("Udvada", "Travel");
		startActivity(in);
	}
	
	public void goHotels(View v)
	{
		Intent in = new Intent(this, UdvadaHotels.class);
		in.putExtra("Udvada", "Hotels");
		startActivity(in);
	}
	
	public void goIranshah(View v)
	{
		Intent in = new Intent(this, UdvadaIranshah.class);
		in.putExtra("Udvada", "Hotels");
		startActivity(in);
	}
	
	public void goInfo(View v)
	{
		Intent in = new Intent(this, UdvadaInfo.class);
		in.putExtra("Udvada", "Hotels");
		startActivity(in);
	}
}
