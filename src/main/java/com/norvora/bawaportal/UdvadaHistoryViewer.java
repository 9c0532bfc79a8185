/*
 * Shows one history chapter picked by the integer extra history. The index selects the toolbar
 * title from h_list and the asset file h_<index>.txt. That file is read line by line into a single
 * TextView in the LinLibertine font.
 */
package com.norvora.bawaportal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UdvadaHistoryViewer extends ActionBarActivity
{
	Toolbar toolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prayerviewer);
		
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		
		// The index must be a valid position in h_list and must match an existing history asset.
		int index = getIntent().getIntExtra("history", 9999);
		toolbar.setTitle("" + h_list[index]);
		
		getSupportActionBar().setTitle(h_list[index]);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
		
		includeTheHistory(index);
	}
	private void includeTheHistory(int index)
	{
		Typeface tf = Typeface.createFromAsset(getAssets(),"LinLibertine.ttf");
		TextView tv = (TextView) findViewById(R.id.prayerText);
		tv.setTypeface(tf);
		String everything=null;
		try{
			InputStream is = getClass().getResourceAsStream("/assets/history/h_"+ index +".txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			StringBuilder out = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
			    
				// Each source line is followed by a blank line, so lines in the file show as
				// separate paragraphs. After the loop, everything holds the full text, or stays
				// null if the file is empty.
				out.append(line + "\n\n");
				out.trimToSize();
				everything = out.toString();
			}
			reader.close();
			tv.setText(everything);
		}catch(Exception e){ 
			
		}
	}
	
	/**
	 * The order here must match the numbering of the history asset files.
	 */
	String[] h_list = new String[]{
			"Definition and Identity",
			"Classical Antiquity",
			"Late Antiquity",
			"Decline: Middle Ages",
			"Conversion",
			"Arrival in India",
			"Early Years",
			"Modern Age",
			"Religious Practices",
			"Demographics"};
}
