/*
 * Adapts a plain array of labels to list rows. It reuses recycled row views and styles each label
 * with an italic asset font and alternating background colours.
 */
package com.norvora.bawaportal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuboptionArrayAdapter extends BaseAdapter {

	String[] names;
	Context ctxt;
	LayoutInflater myInflater;
	
	public SuboptionArrayAdapter(String[] list, Context ct) {
		names = list;
		ctxt = ct;
		myInflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return names.length;
	}

	public Object getItem(int pos) {
			return names[pos];
	}

	/**
	 * The position doubles as the id, because the labels carry no other key.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * vi is reused when the list passes back a recycled row. Both background branches must set a
	 * colour, because a recycled row keeps the colour of its previous position. Odd positions get
	 * light grey and even ones white.
	 */
	public View getView(int pos, View vi, ViewGroup parent) {
		if(vi==null)
		{
			vi = myInflater.inflate(R.layout.suboptionsitem, parent, false);
		}
		TextView title = (TextView) vi.findViewById(R.id.textView1);
		title.setText(names[pos]);
		Log.d("ListShit", "" + names[pos]);
		Typeface tf = Typeface.createFromAsset(ctxt.getAssets(),"Roboto-LightItalic.ttf");
		title.setTypeface(tf);
		// Alternate row backgrounds
		if(pos%2 == 1)
		{
			((RelativeLayout) vi.findViewById(R.id.itemBkg)).setBackgroundColor(0xffeeeeee);
		}else{
			((RelativeLayout) vi.findViewById(R.id.itemBkg)).setBackgroundColor(Color.WHITE);
			}
		return vi;
	}

}
