package com.norvora.bawaportal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gcm.GCMBaseIntentService;
import com.norvora.pushnotifications.ServerUtilities;

/**
 * Receives the push registration id and pushed articles.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	/** Sends the new id to the portal with the saved name and email. */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		SharedPreferences prefs = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
		ServerUtilities.register(context, prefs.getString("name", ""), prefs.getString("email", ""),
				registrationId);
	}

	/** Stores the pushed article, then tells the open screens to show it. */
	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		new EventDatabaseHelper(context).writeToDB(new EventItem(intent.getStringExtra("title"),
				intent.getStringExtra("publisher"), intent.getStringExtra("image"), message));
		Intent display = new Intent("com.norvora.pushnotifications.DISPLAY_MESSAGE");
		display.putExtra("message", message);
		context.sendBroadcast(display);
	}
}
