/*
 * Displays one prayer chosen by the integer extra prayer_name. The index picks the toolbar title
 * from p_list and the asset file p_<index>.txt. includeThePrayer splits that file at the line
 * reading exactly English Translation:. It shows the prayer part as is and renders the translation
 * part smaller and in dark grey, with the LinLibertine asset font over the whole text.
 */
package com.norvora.bawaportal;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PrayerViewer extends ActionBarActivity
{
	Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prayerviewer);
		
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		
		// The index must be a valid position in p_list and must match an existing prayer asset.
		int index = getIntent().getIntExtra("prayer_name", 9999);
		toolbar.setTitle("" + p_list[index]);
		getSupportActionBar().setTitle(p_list[index]);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		includeThePrayer(index);
	}
	
	private void includeThePrayer(int index)
	{
		Typeface tf = Typeface.createFromAsset(getAssets(),"LinLibertine.ttf");
		TextView tv = (TextView) findViewById(R.id.prayerText);
		tv.setTypeface(tf);
		// The two flags form a one-way switch. Lines go into the prayer until the marker line;
		// after that, every later line goes to the translation, including any repeated marker.
		boolean inPrayer = true;
		boolean inTranslation = false;
		String firstPart=null;
		String secondPart=null;
		try{
			InputStream is = getClass().getResourceAsStream("/assets/prayers/p_"+ index +".txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			StringBuilder out = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
			    
				if(inPrayer && !line.equals("English Translation:") ){
					out.append(line + "\n");
					out.trimToSize();
					firstPart = out.toString();
				}else if(inTranslation)
				{
					out.append(line + "\n");
					out.trimToSize();
					secondPart = out.toString();
				}else{
					// Start collecting the translation separately
					inTranslation = true;
					// At this point the builder holds exactly firstPart, so deleting that length
					// empties it and the translation starts fresh with its heading.
					out.delete(0, firstPart.length());
					out.append("English Translation:\n");
					inPrayer=false;
					
				}
			}
			reader.close();
			SpannableString ss1 = new SpannableString(firstPart + secondPart);
			// Both spans start where the translation begins and stop one character short of its
			// end, which leaves out the trailing newline. For example, with a prayer of length 6
			// and a translation of length 30, they cover 6 up to 35, exclusive.
			ss1.setSpan(new RelativeSizeSpan(.8f), firstPart.length(), firstPart.length()+secondPart.length()-1, 0); // set size
			ss1.setSpan(new ForegroundColorSpan(Color.DKGRAY), firstPart.length(), firstPart.length()+secondPart.length()-1, 0);
			tv.setText(ss1);
		}catch(Exception e){ 
			
		}
	}
	
	/**
	 * Titles are indexed by the same number used in the asset file name, so their order must match
	 * p_0.txt, p_1.txt and onward.
	 */
	String[] p_list = new String[]{
			"101 Names of Ahurâmazd",
			"Ashêm Vohu",
			"Yathâ ahu Vâiryo",
			"Kêm na Mazdâ",
			"Ahuramazd Khodâê",
			"Jasa mê avanghê Mazda",
			"The Gah Dedications",
			"Srosh Baj",
			"Doa Tan Dorosti",	
			"Khorshed Nyâish (Sun Litany)",
			"Meher Nyâish (Litany to Mithra)",
			"Atash Nyâish (Litany to Fire)",
			"Din-no Kalmo"};

}
