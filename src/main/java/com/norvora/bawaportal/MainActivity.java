/*
 * Builds the home screen. It shows today's Gregorian date, weekday and gah with the matching Parsi
 * roj, mah and sal, and fills two swipeable card carousels from EventDatabaseHelper. On the
 * first-run branch it stores two sample cards, opens KnowYouActivity and finishes. Otherwise it
 * registers the device for GCM push messages and listens for the DISPLAY_MESSAGE broadcast, whose
 * receiver reloads both carousels from the database. The button handlers and the options menu only
 * start other activities or a share chooser, and onDestroy cancels any pending server registration
 * and detaches the receiver.
 */
package com.norvora.bawaportal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.norvora.pushnotifications.ConnectionDetector;
import com.norvora.pushnotifications.ServerUtilities;
import com.norvora.pushnotifications.WakeLocker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class MainActivity extends ActionBarActivity {
	Toolbar toolbar;
	ScrollView sv;
	TextView dateday, dateno;
	TextView tv1, tv2, tv3, tv4, tv5, tv6;
	TextView card3,card4, card5, card6;
	TextView cal1, cal2, cal3, cal4, cal5;
	/**
	 * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7, so slot 0 is an
	 * empty filler.
	 */
	static String[] days = { "", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	/**
	 * Indexed by Calendar.MONTH, which is 0-based, so January is 0.
	 */
	static String[] months = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
	/**
	 * Parsi weekday names, also indexed by DAY_OF_WEEK 1 to 7 with an empty slot 0.
	 */
	static String[] pVars = { "", "Ravivaar", "Somvaar", "Mangalvaar", "Budhvaar", "Guruvaar", "Shukravaar", "Shanivaar", "Ravivaar"};
	/**
	 * The 30 roj names in order; calcParsiDateMain reads it at roj minus 1.
	 */
	static String[] pdays = { "Hormazd", "Bahman", "Ardibehesht", "Shehrevar", "Asfandarmad", "Khordad", "Amardad", "Daepadar",
		"Adar", "Avan", "Khorshed", "Mohor", "Tir", "Gosh", "Daepameher", "Meher", "Srosh", "Rashne", "Fravardin",
		"Behram", "Ram", "Govad", "Daepadin", "Din", "Ashishvangh", "Ashtad", "Asman", "Zamyad", "Marespand","Aneran" };
	/**
	 * The 12 mah names in order; read at mah minus 1.
	 */
	static String[] pmonths = { "Fravardin", "Ardibehesht", "Khordad", "Tir", "Amardad", "Shehrevar", "Meher", "Avan", "Adar", 
		"Dae", "Bahman","Asfandarmad" };
	/**
	 * The five Gatha days that follow the 360 days of the twelve months; index 0 is the year's
	 * 361st day.
	 */
	static String[] gathas = {"Ahunavad","Ushtavad","Spentomad","Vohukshathra","Vahishtoisht"};
	SharedPreferences prefs;
	String username, useremail;
	ConnectionDetector cd;
	
	/**
	 * Holds the server-registration task only from its creation until onPostExecute, so onDestroy
	 * cancels it only while it may still be running.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Sets the fade animations for the transition into this activity.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);


		toolbar=(Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		toolbar.setLogo(R.drawable.ic_launcher);
		
		// One helper serves both the first-run seeding and the two carousel loads below.
		EventDatabaseHelper edh = new EventDatabaseHelper(this);
		
		// tf is used for the large headline text, and tf2 for the card and calendar labels.
		Typeface tf = Typeface.createFromAsset(getAssets(), "RegencieLight.ttf");
		
		tv1 = (TextView)findViewById(R.id.textOne);
		tv2 = (TextView)findViewById(R.id.textTwo);
		tv3 = (TextView)findViewById(R.id.textThree);
		tv4 = (TextView)findViewById(R.id.textFour);
		tv5 = (TextView)findViewById(R.id.textFive);
		tv6 = (TextView)findViewById(R.id.textSix);
		
		tv1.setTypeface(tf);
		tv2.setTypeface(tf);
		tv3.setTypeface(tf);
		tv4.setTypeface(tf);
		tv5.setTypeface(tf);
		tv6.setTypeface(tf);
		
		card3 = (TextView)findViewById(R.id.card3text);
		card4 = (TextView)findViewById(R.id.card4text);
		card5 = (TextView)findViewById(R.id.card5text);
		
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		card3.setTypeface(tf2);
		card4.setTypeface(tf2);
		card5.setTypeface(tf2);
		
		card3.setTextColor(Color.BLACK);
		card4.setTextColor(Color.BLACK);
		card5.setTextColor(Color.BLACK);
		
		cal1 = (TextView)findViewById(R.id.textView1);
		cal2 = (TextView)findViewById(R.id.textView2);
		cal3 = (TextView)findViewById(R.id.textView3);
		cal4 = (TextView)findViewById(R.id.textView4);
		cal5 = (TextView)findViewById(R.id.textView5);

		cal1.setTypeface(tf2);
		cal2.setTypeface(tf2);
		cal3.setTypeface(tf2);
		cal4.setTypeface(tf2);
		cal5.setTypeface(tf2);
		
		cal1.setTextColor(Color.BLACK);
		cal2.setTextColor(Color.BLACK);
		cal3.setTextColor(Color.BLACK);
		cal4.setTextColor(Color.BLACK);
		cal5.setTextColor(Color.BLACK);
		
		dateno = (TextView)findViewById(R.id.dateNum);
		dateno.setTypeface(tf);
		dateday = (TextView)findViewById(R.id.dateDay);
		dateday.setTypeface(tf2);
		// All view lookups must come before these two calls: setTheDateCard writes dateno,
		// dateday, cal4 and cal5, and calcParsiDateMain writes cal1 to cal3.
		Calendar now = Calendar.getInstance();
		setTheDateCard(now);
		calcParsiDateMain(now);
		
		prefs = getSharedPreferences("userdata", MODE_PRIVATE);
		// Entries that are not stored yet read back as the defaults "ae" and "fakemail", which the
		// test below looks for.
		username = prefs.getString("name", "ae");
		useremail = prefs.getString("email", "fakemail");
		
		if(username == "ae" && useremail == "fakemail") {
			
			// on first time run go to KnowYouActivity
			Intent in = new Intent(this, KnowYouActivity.class);
			startActivity(in);
			// make sample data
			edh.writeToDB(new EventItem("Hello! Welcome to the Community Hub family!", "COMMUNITY HUB TEAM", "http://media-host.example/uploads/website/permaimage2.png", "Hi there!\nWe at Community Hub are proud to present you this application. Its great to see you here! This application is one step forward in connecting all of our kind on one mobile platform. Get updates from your favourite channels or simply use it for the rich functionality it provides right away! Read prayers, get yourself to Udvada or get your hot favourite parsi contact - all here in the app! This application is For the Bawas, Of the Bawas, By the Bawas. Thank you for supporting us by installing this application.\n\n- Community Hub."));
			edh.writeToDB(new EventItem("Welcome to the Parsi Times section! See more news here.", "PARSI TIMES", "http://media-host.example/uploads/website/permaimage1.jpg", "Each week the Parsi Times weekly gives the Community a dose of all things Zoroastrian. From news to views to profiles and pictures, all filled with Community spirit. Parsi Times is a one stop shop for the young and old Zoroastrians! Join us as we hand pick a selection of news items off the colored pages of P.T. and bring them to you in collaboration with Community Hub - our very own community app! Stay tuned for community news updates. \n\n- Parsi Times"));
			// finish() does not return, so the carousel loading after this if/else still runs
			// before the activity closes. The receiver is never registered on this path.
			MainActivity.this.finish();
				
			
		}
		else {
			cd = new ConnectionDetector(getApplicationContext());
			// This chain registers the device for receiving messages from the server.
			final String regId;
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			
			// The receiver is registered only on this branch. It refreshes the carousels on each
			// DISPLAY_MESSAGE broadcast, and onDestroy must unregister it.
			registerReceiver(mHandleMessageReceiver,new IntentFilter("com.norvora.pushnotifications.DISPLAY_MESSAGE"));
			
			// An empty id means the device has no GCM registration yet, so registration is
			// started; GCMRegistrar reports the outcome asynchronously, not through this method.
			regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals("")) {
			      GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			} else {
				// The app server already has this id, so nothing more is needed.
				if (GCMRegistrar.isRegisteredOnServer(this)) {
					// do nothing
				}
				else {
					// Try to register again, but not on the UI thread.
					// It's also necessary to cancel the task in onDestroy().
					final MainActivity m = this;
					mRegisterTask = new AsyncTask<Void, Void, Void>() {
						protected Void doInBackground(Void... params) {
							// Runs on a background thread and sends the GCM id with the stored
							// name and email to the app server.
							ServerUtilities.register(m, username, useremail, regId);
							return null;
						}
						protected void onPostExecute(Void result) {
							// Clearing the field tells onDestroy there is nothing left to cancel.
							mRegisterTask = null;
						}
					};
					mRegisterTask.execute(null, null, null);
				}
			}
		}
		
		// A carousel is set up only when the database returns a non-empty list; otherwise its
		// ViewFlow has no adapter. Each ViewFlow is paired with a CircleFlowIndicator that marks
		// the current card.
		if(edh.getEventCardItems()!=null && edh.getEventCardItems().size()>0) {
			ArrayList<EventItem> cardList = edh.getEventCardItems();
			EventCardAdapter eca = new EventCardAdapter(cardList, this);
			ViewFlow vfMain = (ViewFlow) findViewById(R.id.viewFlowCard);
			vfMain.setAdapter(eca);
			CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewFlowIndic);
			vfMain.setFlowIndicator(indic);
		}
		
		// The second carousel follows the same pattern, filled with the newspaper items through
		// ParsiTimesCardAdapter.
		if(edh.getNewspaperCardItems()!=null && edh.getNewspaperCardItems().size()>0) {
			ArrayList<EventItem> cardList = edh.getNewspaperCardItems();
			ParsiTimesCardAdapter ptca = new ParsiTimesCardAdapter(cardList, this);
			ViewFlow vfMain = (ViewFlow) findViewById(R.id.viewFlowCard2);
			vfMain.setAdapter(ptca);
			CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewFlowIndic2);
			vfMain.setFlowIndicator(indic);
		}
	}

	/**
	 * PCalendar is created here only to reuse setGah, which reads nothing but its two arguments
	 * and a static table.
	 */
	private void setTheDateCard(Calendar now) {
		dateno.setText(""+now.get(Calendar.DATE));
		PCalendar pc = new PCalendar();
		dateday.setText(months[now.get(Calendar.MONTH)] + " "+ now.get(Calendar.YEAR)+"\n"+days[now.get(Calendar.DAY_OF_WEEK)]);
		cal4.setText("Gah: "+pc.setGah(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
		cal5.setText("Vaar: "+pVars[now.get(Calendar.DAY_OF_WEEK)]);
	}
	
	/**
	 * Converts a Gregorian date to the Parsi roj, mah and sal. The count is 0 on the epoch date
	 * and uses 365-day years of twelve 30-day months plus five Gatha days. Example: total_days 400
	 * gives sal 1271, temp 35, mah 2 (Ardibehesht), roj 6 (Khordad).
	 */
	public void calcParsiDateMain(Calendar greg) {
		int actual_d, actual_m, actual_y;
		// Day 0 maps to roj 1, mah 1, sal 1270; every result below is an offset from these.
		int init_y = 1270, init_m = 1, init_d = 1;
		int temp;
		@SuppressWarnings("deprecation")
		Date date1 = new Date(0, 8, 15);
		@SuppressWarnings("deprecation")
		Date date2 = new Date(greg.get(Calendar.YEAR) - 1900, greg.get(Calendar.MONTH), greg.get(Calendar.DATE) );
		
		// Whole days between the two dates, so the epoch date itself (roj 1, mah 1, sal 1270) is
		// day 0; rounding absorbs a daylight-saving or old local-time offset between them. Math.abs
		// makes a date before the epoch count by its distance instead of going negative.
		double total_days = Math.round(Math.abs(date2.getTime() - date1.getTime()) / 86400000.0);
		// Whole 365-day years elapsed, with no leap days inserted: 730 days gives exactly sal
		// 1272.
		temp = (int)(total_days/365.0);
		actual_y = init_y + temp;
		// Day within the Parsi year, 0 to 364. The cast binds before %, so this is integer
		// arithmetic.
		temp = (int)total_days % 365;
		
		// When temp/30 is 11, the sum 12 would become 12 % 12 = 0 and index pmonths at -1, so the
		// last month is set directly. Example: temp 335 gives 1 + 11 = 12, Asfandarmad.
		if( init_m + temp/30 == 12 ) {
			actual_m = 12;
		}
		else {
			actual_m = (init_m + (temp/30) ) %12;
		}
		
		// Likewise, a remainder of 29 gives 30, which % 30 would turn into 0. Remainders 0 to 28
		// give 1 to 29, which the modulo leaves unchanged. Example: temp 59 gives roj 30, Aneran.
		if( init_d + temp%30 == 30 ) {
			actual_d = 30;
		}
		else {
			actual_d = (init_d + (temp%30) ) %30;
		}
		
		// For days 360 to 364 of the year, temp/30 is 12 and (1 + 12) % 12 wraps to mah 1, so
		// Gatha labels replace roj and mah. Example: total_days 362 picks gathas[2], Spentomad.
		if ((total_days % 365.0) > 359) {
			cal1.setText(gathas[(int) (total_days % 365) - 360]);
			cal2.setText("Gatha");
		} else {
			cal1.setText("Roj: " + pdays[actual_d - 1]);
			cal2.setText("Mah: " + pmonths[actual_m - 1]);
		}
		cal3.setText("Sal: "+actual_y);
	}
	
	/**
	 * Each handler below takes the View parameter that an XML onClick binding requires, and starts
	 * one activity with no extras.
	 */
	public void goCalendar(View view) {
		Intent i = new Intent(this, PCalendar.class);
		startActivity(i);
	}
	
	public void yellowPages(View view) {
		Intent i = new Intent(this, YellowPages.class);
		startActivity(i);
	}
	public void goPray(View view){
		Intent i = new Intent(this, Prayers.class);
		startActivity(i);
	}
	
	public void goUdvada(View view) {
		Intent i = new Intent(this, UdvadaActivity.class);
		startActivity(i);
	}
	
	public void goEvents(View view) {
		Intent i = new Intent(this, EventListActivity.class);
		startActivity(i);
	}
	
	public void goParsiTimes(View view) {
		Intent i = new Intent(this, ParsiTimesActivity.class);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Share and settings are consumed here; any other item goes to the superclass, whose result is
	 * returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
	    switch (item.getItemId()) {
	        case R.id.share:
	            openShare();
	            result=true;
	            break;
	        case R.id.action_settings:
	        	openSettings();
	        	result=true;
	            break;
	        default:
	            result=super.onOptionsItemSelected(item);    
	            break;
	    }
	    return result;
	}
	

	/*--------------------------------- Menu Item Open ----------------------------------*/
	private void openSettings() {
		Intent in = new Intent(this, SettingsActivity.class);
		startActivity(in);
	}
	/**
	 * Opens the system chooser with a plain-text message; the subject extra is used by receiving
	 * apps that show one, such as mail clients.
	 */
	private void openShare() {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Hey! Download Community Hub now from the play store: \nhttps://goo.gl/7zcraS";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Community Hub out now!");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	/**
	 * Runs on the main thread for each DISPLAY_MESSAGE broadcast and rebuilds both carousels from
	 * whatever the database holds at that moment. It uses the same non-empty checks as onCreate.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras().getString("message");
			// The wake lock is held while the adapters are rebuilt and released at the end.
			WakeLocker.acquire(getApplicationContext());
			EventDatabaseHelper edh = new EventDatabaseHelper(getApplicationContext());
			
			
			if(edh.getEventCardItems()!=null && edh.getEventCardItems().size()>0) {
				ArrayList<EventItem> cardList = edh.getEventCardItems();
				EventCardAdapter eca = new EventCardAdapter(cardList, getApplicationContext());
				ViewFlow vfMain = (ViewFlow) findViewById(R.id.viewFlowCard);
				vfMain.setAdapter(eca);
				CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewFlowIndic);
				vfMain.setFlowIndicator(indic);
			}
			
			if(edh.getNewspaperCardItems()!=null && edh.getNewspaperCardItems().size()>0) {
				ArrayList<EventItem> cardList = edh.getNewspaperCardItems();
				ParsiTimesCardAdapter ptca = new ParsiTimesCardAdapter(cardList, getApplicationContext());
				ViewFlow vfMain = (ViewFlow) findViewById(R.id.viewFlowCard2);
				vfMain.setAdapter(ptca);
				CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewFlowIndic2);
				vfMain.setFlowIndicator(indic);
			}
			
			WakeLocker.release();
		}
		
	
	};
	
	@Override
	protected void onDestroy() {
		// Cancels a registration that is still running so it does not outlive the activity.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
	    
	    // On the first-run branch the receiver was never registered, so unregisterReceiver throws
	    // IllegalArgumentException. The catch logs it, and GCMRegistrar.onDestroy is skipped along
	    // with it.
	    try {
	    unregisterReceiver(mHandleMessageReceiver);
	    GCMRegistrar.onDestroy(this);
	    } catch (Exception e) {
	            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
	    }
		super.onDestroy();
	}

}
