/*
 * Lists saved articles from every publisher except 'PARSI TIMES' as tappable rows inside a
 * LinearLayout, reading them through EventDatabaseHelper. The list is rebuilt from the database
 * when the refresh menu item is chosen and whenever a broadcast with the DISPLAY_MESSAGE action
 * arrives. Tapping a row opens EventViewer with that row's title and publisher text, which the
 * viewer uses to look the article up again.
 */
package com.norvora.bawaportal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.norvora.utils.ImageLoader;

import java.util.ArrayList;

public class EventListActivity extends ActionBarActivity implements View.OnClickListener{

	private Toolbar toolbar;
	
	EventDatabaseHelper edh;
	
	private LinearLayout elv;
	
	ImageLoader imageLoader; 
	
	ViewHolder holder;
	
	LayoutInflater myInflater;
	
	ArrayList<EventItem> event_list=new ArrayList<EventItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventlistactivity);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		myInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(mHandleMessageReceiver,
                new IntentFilter("com.norvora.pushnotifications.DISPLAY_MESSAGE"));
		imageLoader=new ImageLoader(this);
		elv=(LinearLayout) findViewById(R.id.eventListView);
		edh=new EventDatabaseHelper(this);
		// Nothing is drawn when getSavedArticles returns null or an empty list.
		if (edh.getSavedArticles()!= null&&edh.getSavedArticles().size()>0) {
			addLayouts(edh.getSavedArticles());
		}
		
		
	}
	
	/**
	 * Adds an item layout per article into the parent layout, with tags and
	 * click listeners.
	 */
	private void addLayouts(ArrayList<EventItem> list){
		// Each row is inserted at index 1, so child 0 of elv stays first and every later item
		// lands above the earlier ones; items A, B, C appear as C, B, A.
		for (int i = 0; i < list.size(); i++) {
			View vi = myInflater.inflate(R.layout.eventitemlayout, null);
			holder = new ViewHolder();
			holder.title = (TextView) vi.findViewById(R.id.titletext);
			holder.stamp = (TextView) vi.findViewById(R.id.stamptext);
			holder.image = (ImageView) vi.findViewById(R.id.imageView1);
			vi.setTag(holder);
			vi.setOnClickListener(this);
			(holder.title).setText(list.get(i).getTitle());
			(holder.stamp).setText(list.get(i).getPublisher());
			imageLoader.DisplayImage(list.get(i).getImage()+"", holder.image);
			elv.addView(vi, 1);		
		}
	}
	
	/*
	 * Sends intent to the eventviewer activity with title and stamp text as
	 * intent extras
	 */
	@Override
	public void onClick(View v) {

		// The clicked view is a row inflated in addLayouts, so its title and stamp views hold the
		// values set there; the extra names must match the ones EventViewer reads.
		LinearLayout tempLayout = (LinearLayout) v;

		TextView titleTxt = (TextView) tempLayout.findViewById(R.id.titletext);
		TextView stampTxt = (TextView) tempLayout.findViewById(R.id.stamptext);
		Intent in = new Intent(this, EventViewer.class);
		in.putExtra("title_text", titleTxt.getText() + "");
		in.putExtra("stamp_text", stampTxt.getText() + "");
		startActivity(in);

	}
	
	@Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.eventlist_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			refreshList();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
	public void refreshList(){
		if (edh.getSavedArticles()!= null&&edh.getSavedArticles().size()>0) {
			// Removes every child except the first before re-adding rows, so rows are not
			// duplicated; with no saved articles, the old rows stay on screen.
			elv.removeViews(1, elv.getChildCount()-1);
			addLayouts(edh.getSavedArticles());
		}
	}
	/*
	 * Refreshes the list when a new message is broadcast.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
				refreshList();
		}
	};
	public static class ViewHolder {
		public TextView title;

		public TextView stamp;

		public ImageView image;

	}
	@Override
	protected void onDestroy() {
		// Any exception from unregistering or from GCMRegistrar is only logged, so super.onDestroy
		// still runs.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}
}
