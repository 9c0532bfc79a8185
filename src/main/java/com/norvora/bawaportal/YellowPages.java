/*
 * Shows the directory's ten category labels in a Roboto light italic font and opens the chosen
 * category. Each handler takes a View and opens one of two screens. YellowDialer gets a "Main"
 * extra that names its toolbar title and its contact file, and SuboptionMenu gets a "Sub" extra
 * for categories that have further choices.
 */
package com.norvora.bawaportal;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class YellowPages extends ActionBarActivity {
	LinearLayout ll;
	RelativeLayout rl;
	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	TextView tv5;
	TextView tv6;
	TextView tv7;
	TextView tv8;
	TextView tv9;
	TextView tv10;

	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yellowlayout);

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The font file is read from the root of the app's assets, and this one Typeface is shared
		// by all ten labels.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"Roboto-LightItalic.ttf");

		// Ten labels in five pairs, t1_1/t1_2 through t5_1/t5_2; each id must exist in
		// yellowlayout, since setTypeface is called on every one below.
		tv1 = (TextView) findViewById(R.id.t1_1);
		tv2 = (TextView) findViewById(R.id.t1_2);

		tv3 = (TextView) findViewById(R.id.t2_1);
		tv4 = (TextView) findViewById(R.id.t2_2);

		tv5 = (TextView) findViewById(R.id.t3_1);
		tv6 = (TextView) findViewById(R.id.t3_2);

		tv7 = (TextView) findViewById(R.id.t4_1);
		tv8 = (TextView) findViewById(R.id.t4_2);

		tv9 = (TextView) findViewById(R.id.t5_1);
		tv10 = (TextView) findViewById(R.id.t5_2);

		tv1.setTypeface(tf);
		tv2.setTypeface(tf);
		tv3.setTypeface(tf);
		tv4.setTypeface(tf);
		tv5.setTypeface(tf);
		tv6.setTypeface(tf);
		tv7.setTypeface(tf);
		tv8.setTypeface(tf);
		tv9.setTypeface(tf);
		tv10.setTypeface(tf);

	}

	/**
	 * Public void methods taking a single View match the signature an android:onClick layout
	 * attribute requires. This one passes "Sub" to SuboptionMenu instead of opening a contact list
	 * directly.
	 */
	public void goFood(View v) {
		Intent in = new Intent(this, SuboptionMenu.class);
		in.putExtra("Sub", "Parsi Food and Drinks");
		startActivity(in);
	}

	/**
	 * YellowDialer uses this extra both as its toolbar title and to load
	 * /assets/contacts/Hospitals.txt, so renaming the text means renaming that file as well.
	 */
	public void goHospital(View v) {
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Hospitals");
		startActivity(in);
	}

	public void goLagan(View v) {
		Intent in = new Intent(this, SuboptionMenu.class);
		in.putExtra("Sub", "Lagans and Navjotes");
		startActivity(in);
	}

	public void goDoctor(View v) {
		Intent in = new Intent(this, SuboptionMenu.class);
		in.putExtra("Sub", "Doctors");
		startActivity(in);
	}

	/**
	 * The text becomes the file name with its space included: /assets/contacts/Fire Temples.txt.
	 */
	public void goAgiary(View v) {
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Fire Temples");
		startActivity(in);
	}

	public void goDunger(View v) {
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Doongerwadi");
		startActivity(in);
	}

	public void goColony(View v) {
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Parsi Colonies");
		startActivity(in);
	}

	public void goTrusts(View v) {
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Parsi Trusts");
		startActivity(in);
	}

	public void goHotel(View v) {
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Parsi Hotels");
		startActivity(in);
	}

	public void goGarage(View v) {
		Intent in = new Intent(this, YellowDialer.class);
		in.putExtra("Main", "Parsi Garages");
		startActivity(in);
	}

}
