/*
 * Displays a fixed text in the prayerviewer layout, with an up arrow in the toolbar. Subclasses
 * change only text, through an instance initializer that runs before onCreate reads the field.
 */
package com.norvora.bawaportal;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * A short text about Udvada.
 */
public class UdvadaInfo extends ActionBarActivity {

	/**
	 * Package-visible and non-final so that subclasses can replace it.
	 */
	String text = "Udvada is a small coastal town in Gujarat and the spiritual home of the Parsis. "
			+ "Its Atash Behram draws pilgrims all year round, and the old town keeps its quiet lanes, "
			+ "its Parsi houses and its bakeries.";
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prayerviewer);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) findViewById(R.id.prayerText)).setText(text);
	}
}
