package com.norvora.pushnotifications;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Registers the device's push id with the portal.
 */
public final class ServerUtilities {

	/** The portal's address; the system property portal.url points it elsewhere. */
	static String portalUrl() {
		return System.getProperty("portal.url", "http://portal.example/register.php");
	}

	/**
	 * POSTs name, email and regId to the portal, and on a 200 answer marks the device registered
	 * on the server. Any failure leaves it unregistered.
	 */
	public static void register(Context context, String name, String email, String regId) {
		String body = new Uri.Builder()
				.appendQueryParameter("name", name)
				.appendQueryParameter("email", email)
				.appendQueryParameter("regId", regId)
				.build().getEncodedQuery();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(portalUrl()).openConnection();
			try {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
				if (conn.getResponseCode() == 200) {
					GCMRegistrar.setRegisteredOnServer(context, true);
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e("ServerUtilities", "Registration failed: " + e);
		}
	}
}
