/*
 * Travel screen whose click handlers open TrainInfo, start navigation toward Iranshah Atash
 * Behram, or open the Indian railway booking site. The Udvada extra is kept in caller when the
 * screen is created.
 */
package com.norvora.bawaportal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class UdvadaHotels extends ActionBarActivity 
{
	String caller;
	Toolbar toolbar;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		caller = i.getStringExtra("Udvada");
		setContentView(R.layout.udvadahotels);
		
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	public void goTrains(View v)
	{
		Intent i = new Intent(UdvadaHotels.this, TrainInfo.class);
		startActivity(i);
	}
	
	public void startDrive(View v)
	{
		// The google.navigation scheme asks Google Maps navigation to route to the place found by
		// the q search text.
		Intent i = new Intent(android.content.Intent.ACTION_VIEW, 
			    Uri.parse("google.navigation:q=Iranshah+Atash+Behram"));
				startActivity(i);	
	}
	
	public void goIrctc(View v)
	{
		Intent i = new Intent(android.content.Intent.ACTION_VIEW, 
			    Uri.parse("http://www.irctc.co.in"));
				startActivity(i);
		
	}
}
