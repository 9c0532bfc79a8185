/*
 * Turns a list of EventItem records into rows for an adapter-backed view. Each row is inflated
 * from eventitemlayout and gets its item's title and publisher in two text views. The row id is
 * simply the list position.
 */
package com.norvora.bawaportal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One home-screen card per article, showing its title and publisher.
 */
public class EventCardAdapter extends BaseAdapter {

	/**
	 * This is the caller's own list, not a copy. getCount, getItem and getView all read it on each
	 * call.
	 */
	ArrayList<EventItem> items;
	LayoutInflater myInflater;

	public EventCardAdapter(ArrayList<EventItem> list, Context ct) {
		items = list;
		myInflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses a recycled row when one is passed in and inflates only when none is. Both text views
	 * are overwritten either way, so no text from an earlier position survives.
	 */
	public View getView(int position, View vi, ViewGroup parent) {
		if (vi == null) {
			// Passing false attaches nothing to parent; the hosting view adds the returned row
			// itself.
			vi = myInflater.inflate(R.layout.eventitemlayout, parent, false);
		}
		((TextView) vi.findViewById(R.id.titletext)).setText(items.get(position).getTitle());
		((TextView) vi.findViewById(R.id.stamptext)).setText(items.get(position).getPublisher());
		return vi;
	}
}
