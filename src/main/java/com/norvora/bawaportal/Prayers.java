/*
 * Shows a titled list of names taken from PrayerViewer's p_list. A tap starts the viewer activity
 * with the tapped index as an int extra. Subclasses reuse the whole flow by reassigning names,
 * viewer and extra in an instance initializer, which runs after these field initializers and
 * before onCreate.
 */
package com.norvora.bawaportal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists PrayerViewer's prayers; tapping one opens it by its index.
 */
public class Prayers extends ActionBarActivity implements AdapterView.OnItemClickListener {

	/**
	 * Builds a throwaway PrayerViewer only to read its list. This happens for every instance,
	 * including subclasses that then replace it.
	 */
	String[] names = new PrayerViewer().p_list;
	Class<?> viewer = PrayerViewer.class;
	String extra = "prayer_name";
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suboptionsmenu);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ListView lv = (ListView) findViewById(R.id.optionsList);
		lv.setAdapter(new SuboptionArrayAdapter(names, this));
		lv.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent in = new Intent(this, viewer);
		// Only the index is sent, keyed by extra, so its meaning depends on the order of names.
		in.putExtra(extra, position);
		startActivity(in);
	}
}
