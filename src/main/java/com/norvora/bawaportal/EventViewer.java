/*
 * Shows one saved article full screen. It reads the title and publisher that the list screen
 * passed as "title_text" and "stamp_text", fetches the matching row through
 * EventDatabaseHelper.getMatchingObject, and fills the title, publisher, text and image views,
 * with the title and text styled in fonts loaded from the app's assets.
 */
package com.norvora.bawaportal;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvora.utils.ImageLoader;

public class EventViewer extends ActionBarActivity {
	ImageLoader imageLoader;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventvieweractivity);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Article");
		Typeface barkentina = Typeface.createFromAsset(getAssets(),
				"Barkentina.otf");
		Typeface roboto = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		imageLoader=new ImageLoader(this);
		Intent in = getIntent();
		String titleText = in.getStringExtra("title_text");
		String stampText = in.getStringExtra("stamp_text");
		EventDatabaseHelper edh=new EventDatabaseHelper(this);
		// The lookup depends on these two strings exactly matching a stored title and publisher.
		EventItem currentItem=edh.getMatchingObject(titleText, stampText);
		TextView title = (TextView) findViewById(R.id.titletext);
		TextView auth = (TextView) findViewById(R.id.authortext);
		TextView article = (TextView) findViewById(R.id.articletext);
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		// Appending "" shows a null field as the text "null".
		title.setText(currentItem.getTitle()+"");
		title.setTypeface(barkentina);
		auth.setText(currentItem.getPublisher()+"");
		article.setText(currentItem.getPassage()+"");
		article.setTypeface(roboto);
		 
		imageLoader.DisplayImage(currentItem.getImage(),image);
		
		
	}
}
