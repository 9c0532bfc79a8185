/*
 * Lists the subcategories of one portal section and opens YellowDialer for the chosen one. The
 * section title arrives in the Sub extra, becomes the toolbar title and picks which label array
 * backs the list. onItemClick repeats the same comparison, so the clicked position indexes the
 * array being shown, and that label is passed on as the Main extra.
 */
package com.norvora.bawaportal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class SuboptionMenu extends ActionBarActivity implements
		AdapterView.OnItemClickListener {

	String[] foodops = { "IRANI RESTAURANTS", "IRANI CAFES",
			"LIQUOR STORES" };

	String[] laganops = { "OTLAS", "CATERERS", "MUSIC",
			"INVITATION CARDS", "FLORISTS" };
	
	
	String[] docops = { "PHYSICIAN", "GEN. SURGEON", "CARDIOLOGIST", "ORTHOPAEDIC",
			"UROLOGIST", "NEUROSURGEON", "NEUROLOGIST", "PAEDIATRIC", "OPHTHALMOLOGIST", "DENTIST"};
	
	
	SuboptionArrayAdapter opsAdapter;
	String pro;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suboptionsmenu);
		pro = getIntent().getStringExtra("Sub");
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(pro);

		ListView lv = (ListView) findViewById(R.id.optionsList);
		// Only these two exact titles are matched. Any other Sub value falls through to the list
		// of medical specialities.
		if (pro.equals("Parsi Food and Drinks")) {
			opsAdapter = new SuboptionArrayAdapter(foodops, this);
		} else if (pro.equals("Lagans and Navjotes")) {
			opsAdapter = new SuboptionArrayAdapter(laganops, this);
		} else {
			opsAdapter = new SuboptionArrayAdapter(docops, this);
		}
		lv.setAdapter(opsAdapter);
		lv.setOnItemClickListener(this);
	}

	/**
	 * position indexes the same array the adapter was given in onCreate, so these three branches
	 * must stay in step with the ones there.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (pro.equals("Parsi Food and Drinks")) {
			Intent in = new Intent(this, YellowDialer.class);
			in.putExtra("Main", "" + foodops[position]);
			startActivity(in);
		} else if (pro.equals("Lagans and Navjotes")) {
			Intent in = new Intent(this, YellowDialer.class);
			in.putExtra("Main", "" + laganops[position]);
			startActivity(in);
		} else {
			Intent in = new Intent(this, YellowDialer.class);
			in.putExtra("Main", "" + docops[position]);
			startActivity(in);
		}
	}

}
