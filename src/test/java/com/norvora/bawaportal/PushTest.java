/*
 * Tests the push path through GCMIntentService. A REGISTRATION intent should post the signed-up
 * name and email, plus the regId, to a local PortalServer. RECEIVE intents should store articles
 * and refresh the screens already open. Each test starts a fresh server and passes its address
 * through the portal.url system property, which stopPortal clears so the next test starts clean.
 */
package com.norvora.bawaportal;

import static com.norvora.bawaportal.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private PortalServer portal;

	@Before
	public void startPortal() throws Exception {
		// Port 0 lets the system pick a free port, and url() reports the port actually bound, so
		// parallel or repeated runs don't collide.
		portal = new PortalServer(0);
		System.setProperty("portal.url", portal.url());
		signUp();
	}

	@After
	public void stopPortal() {
		portal.stop();
		System.clearProperty("portal.url");
	}

	private static void deliver(String action, Intent intent) {
		// A new service is built on each call, and onHandleIntent runs on the test thread; the
		// stub base class picks onRegistered or onMessage by the full c2dm action name.
		Robolectric.buildService(GCMIntentService.class).create().get()
				.onHandleIntent(intent.setAction("com.google.android.c2dm.intent." + action));
	}

	@Test
	public void registrationIdReachesThePortal() {
		deliver("REGISTRATION", new Intent().putExtra("registration_id", "reg-1"));
		assertEquals(Map.of("name", "Dinshaw", "email", "dinshaw@example.com", "regId", "reg-1"),
				portal.registrations().get(0));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app()));
	}

	@Test
	public void portalErrorLeavesItUnregisteredUntilHomeRetries() throws Exception {
		// The server only has a /register.php context, so a request to missing.php gets an error
		// status and the app must leave the server flag false.
		System.setProperty("portal.url", portal.url().replace("register.php", "missing.php"));
		deliver("REGISTRATION", new Intent().putExtra("registration_id", "reg-2"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app()));
		assertTrue(portal.registrations().isEmpty());

		System.setProperty("portal.url", portal.url());
		// Restoring the real URL and opening home should trigger a background retry; waitFor keeps
		// idling the main looper until the flag turns true.
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> GCMRegistrar.isRegisteredOnServer(app()));
		assertEquals("reg-2", portal.registrations().get(0).get("regId"));
	}

	private static String newestRow(Activity list) {
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.eventListView);
		return ((TextView) rows.getChildAt(1).findViewById(R.id.titletext)).getText().toString();
	}

	@Test
	public void pushedArticleIsStoredAndShownOnOpenScreens() throws Exception {
		article("Old news", "AGIARY NEWS", "");
		article("Old paper", "PARSI TIMES", "");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
		ParsiTimesActivity paper = Robolectric.buildActivity(ParsiTimesActivity.class).setup().get();

		deliver("RECEIVE", new Intent().putExtra("title", "Jashan at the agiary").putExtra("publisher", "AGIARY NEWS")
				.putExtra("image", "").putExtra("message", "All are welcome."));
		deliver("RECEIVE", new Intent().putExtra("title", "New bridge").putExtra("publisher", "PARSI TIMES")
				.putExtra("image", "").putExtra("message", "It opens today."));
		// The condition is already true, so this idles the main looper just once, letting the UI
		// updates that the two messages posted run before the asserts.
		waitFor(() -> true);

		assertEquals("All are welcome.", new EventDatabaseHelper(app())
				.getMatchingObject("Jashan at the agiary", "AGIARY NEWS").getPassage());
		assertEquals("Jashan at the agiary", newestRow(events));
		assertEquals("New bridge", newestRow(paper));
		LinearLayout cards = (LinearLayout) ((android.view.ViewGroup) home.findViewById(R.id.viewFlowCard)).getChildAt(0);
		assertEquals("Jashan at the agiary", ((TextView) cards.getChildAt(0).findViewById(R.id.titletext)).getText());
	}
}
