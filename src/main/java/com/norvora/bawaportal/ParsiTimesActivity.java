/*
 * Shows saved Parsi Times articles as a stack of inflated rows inside a LinearLayout, and rebuilds
 * that stack when the refresh menu item is chosen or a push-notification broadcast arrives.
 * onCreate sets up the toolbar, header images and receiver, then builds rows from
 * EventDatabaseHelper. refreshList clears every child after the first and calls addLayouts again.
 * Tapping a row reads its title and publisher text back from the row's views and passes them to
 * EventViewer. The receiver registered in onCreate is unregistered in onDestroy, together with the
 * GCM teardown.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.norvora.utils.ImageLoader;

import java.util.ArrayList;

public class ParsiTimesActivity extends ActionBarActivity implements View.OnClickListener
{
	ArrayList<EventItem> event_list = new ArrayList<EventItem>();
	private LinearLayout elv;
	LayoutInflater myInflater;
	ViewHolder holder;
	EventDatabaseHelper edh;
	private Toolbar toolbar;

	ImageLoader imageLoader;
	ImageView im1;
	ImageView im2;
	TextView headerLine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventlistactivity);
		
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Parsi Times");
		
		myInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// Registered here and unregistered in onDestroy; while the activity exists, any broadcast
		// with this action triggers refreshList.
		registerReceiver(mHandleMessageReceiver, new IntentFilter("com.norvora.pushnotifications.DISPLAY_MESSAGE"));
				
		imageLoader = new ImageLoader(this);
		im1 = (ImageView) findViewById(R.id.imageView1);
		im2 = (ImageView) findViewById(R.id.imageView2);
		im1.setImageResource(R.drawable.backdrop);
		im2.setImageResource(R.drawable.backdrop);
		headerLine = (TextView) findViewById(R.id.titleText);
		headerLine.setText("In the news:");
		
		elv = (LinearLayout) findViewById(R.id.eventListView);
		edh = new EventDatabaseHelper(this);
		// Rows are built only when the helper returns a non-null, non-empty list; otherwise the
		// container keeps just the children its layout defines.
		if(edh.getSavedParsiTimesArticles()!=null && edh.getSavedParsiTimesArticles().size()>0)
		{
			addLayouts(edh.getSavedParsiTimesArticles());
		}
	}
	
	/**
	 * Inflates one row per list item, fills in title, publisher and image, and makes this activity
	 * the row's click listener.
	 */
	private void addLayouts(ArrayList<EventItem> list)
	{
		for(int i=0; i<list.size(); i++)
		{
			View vi = myInflater.inflate(R.layout.eventitemlayout, null);
			holder = new ViewHolder();
			holder.title = (TextView) vi.findViewById(R.id.titletext);
			holder.stamp = (TextView) vi.findViewById(R.id.stamptext);
			holder.image = (ImageView) vi.findViewById(R.id.imageView1);
			vi.setTag(holder);
			vi.setOnClickListener(this);
			holder.title.setText(list.get(i).getTitle());
			holder.stamp.setText(list.get(i).getPublisher());
			imageLoader.DisplayImage("" + list.get(i).getImage(), holder.image);
			// Each row is inserted at index 1, just after the first child, so later items push
			// earlier ones down: for items A, B, C the children end up as the first child, then C,
			// B, A.
			elv.addView(vi, 1);
		}
	}

	public void onClick(View v) {
		// The cast requires the root of eventitemlayout to be a LinearLayout. The text is read
		// back from the row views rather than from the list, so EventViewer receives the displayed
		// title and publisher.
		LinearLayout thisLayout = (LinearLayout) v;
		TextView titleTxt = (TextView) thisLayout.findViewById(R.id.titletext);
		TextView stampTxt = (TextView) thisLayout.findViewById(R.id.stamptext);
		Intent in = new Intent(this, EventViewer.class);
		in.putExtra("title_text", "" + titleTxt.getText());
		in.putExtra("stamp_text", "" + stampTxt.getText());
		startActivity(in);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.eventlist_menu, menu);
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
	
	public void refreshList()
	{
		// If the saved list is null or empty, the current rows stay as they are. Otherwise every
		// child from index 1 onward is removed, keeping the first child, so that addLayouts does
		// not duplicate rows.
		if(edh.getSavedParsiTimesArticles()!=null && edh.getSavedParsiTimesArticles().size()>0)
		{
			elv.removeViews(1, elv.getChildCount()-1);
			addLayouts(edh.getSavedParsiTimesArticles());
		}
	}

	public static class ViewHolder {
		public TextView title, stamp;
		public ImageView image;
	}
	
	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshList();
		}
	};
	
	@Override
    protected void onDestroy() {
        // Exceptions from either unregister step are only logged, so super.onDestroy still runs.
        try {
            // Unregister Broadcast Receiver
            unregisterReceiver(mHandleMessageReceiver);
             
            // Unregister GCM
            GCMRegistrar.onDestroy(this);
             
        } catch (Exception e) {
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }
        super.onDestroy();
    }
}
