/*
 * Checks the prayer, history, map and Udvada screens by opening them and following the activities
 * they start. tapRow opens a list, checks its row count and label, taps a row and opens the
 * started viewer, whose toolbar must carry the row's name. The map test reads the markers, camera
 * and listener that the GoogleMap stub keeps. Button tests reach buttons by view position or id
 * and inspect the started intents.
 */
package com.norvora.bawaportal;

import static com.norvora.bawaportal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UdvadaTest {

	/** Opens a list screen, checks its rows, taps one and opens what it starts. */
	private static Activity tapRow(Class<? extends Prayers> screen, String[] names, int row) throws Exception {
		Prayers list = Robolectric.buildActivity(screen).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.optionsList);
		// Without a layout pass the ListView makes no child views, so getChildAt would return
		// null; 4000 pixels is tall enough to lay out each row.
		lv.layout(0, 0, 480, 4000);
		assertEquals(names.length, lv.getCount());
		assertEquals(names[row], ((TextView) lv.getChildAt(row).findViewById(R.id.textView1)).getText());
		// The position and id passed are both the row index, matching the rows the test looked up.
		lv.performItemClick(lv.getChildAt(row), row, row);
		// open builds the activity class named in the intent's component, handing it the intent so
		// its extras reach the viewer.
		Activity viewer = open(shadowOf(list).getNextStartedActivity());
		assertEquals(names[row], ((Toolbar) viewer.findViewById(R.id.tool_bar)).getTitle());
		return viewer;
	}

	@Test
	public void prayerShowsItsTextAndGreyTranslation() throws Exception {
		Activity viewer = tapRow(Prayers.class, new PrayerViewer().p_list, 1);
		Spanned text = (Spanned) ((TextView) viewer.findViewById(R.id.prayerText)).getText();
		assertTrue(text.toString().startsWith("Ashem Vohu"));
		ForegroundColorSpan grey = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.DKGRAY, grey.getForegroundColor());
		// The grey span must start exactly at the English Translation heading, so the prayer text
		// above it keeps the default colour.
		assertEquals(text.toString().indexOf("English Translation:"), text.getSpanStart(grey));
	}

	@Test
	public void historySectionShowsItsLinesAsParagraphs() throws Exception {
		Activity viewer = tapRow(UdvadaHistory.class, new UdvadaHistoryViewer().h_list, 5);
		String text = text(viewer, R.id.prayerText);
		assertTrue(text.startsWith("The refugees reached the coast of Gujarat"));
		// Splitting on blank lines must give exactly two pieces, so section 5 renders as two
		// paragraphs.
		assertEquals(2, text.split("\n\n").length);
	}

	@Test
	public void mapMarksUdvadaAndAsksForGps() {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// With GPS on, the button click should return false and raise no dialog.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		UdvadaActivity udvada = Robolectric.buildActivity(UdvadaActivity.class).setup().get();
		MarkerOptions marker = udvada.map.getMarkers().get(0);
		assertEquals("Udvada!", marker.getTitle());
		assertEquals(20.463145, marker.getPosition().latitude, 0);
		assertEquals(72.918097, udvada.map.getCamera().target.longitude, 0);
		assertEquals(10, udvada.map.getCamera().zoom, 0);

		assertFalse(udvada.map.getOnMyLocationButtonClickListener().onMyLocationButtonClick());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Turning GPS off makes the same click show the Attention dialog instead.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		udvada.map.getOnMyLocationButtonClickListener().onMyLocationButtonClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Attention", shadowOf(ask).getTitle());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button's handler runs through the main looper, so it must idle before the
		// settings intent is started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(udvada).getNextStartedActivity().getAction());
	}

	@Test
	public void travelAndHotelsOpenTrainsDriveAndBooking() throws Exception {
		// Both travel screens share one layout shape, so the same child positions reach the
		// trains, drive and booking buttons on each.
		for (Class<? extends Activity> screen : new Class[] { UdvadaInner.class, UdvadaHotels.class }) {
			Activity travel = Robolectric.buildActivity(screen).setup().get();
			// The first child of the content frame is the root of the inflated layout; its third
			// child holds the three buttons.
			ViewGroup root = (ViewGroup) ((ViewGroup) travel.findViewById(android.R.id.content)).getChildAt(0);
			ViewGroup buttons = (ViewGroup) root.getChildAt(2);
			buttons.getChildAt(0).performClick();
			assertTrue(text(open(shadowOf(travel).getNextStartedActivity()), R.id.prayerText).contains("Udvada station"));
			buttons.getChildAt(1).performClick();
			Intent drive = shadowOf(travel).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, drive.getAction());
			// A Google navigation URI with the place name asks for driving directions rather than
			// a map view.
			assertEquals("google.navigation:q=Iranshah+Atash+Behram", drive.getDataString());
			buttons.getChildAt(2).performClick();
			assertEquals("http://www.irctc.co.in", shadowOf(travel).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void udvadaButtonsOpenContactsIranshahAndInfo() throws Exception {
		UdvadaActivity udvada = Robolectric.buildActivity(UdvadaActivity.class).setup().get();
		udvada.findViewById(R.id.ud1).performClick();
		Intent contacts = shadowOf(udvada).getNextStartedActivity();
		assertEquals("Udvada Contacts", contacts.getStringExtra("Main"));
		// The Main extra titles the contacts screen, which must list exactly two entries.
		assertEquals(2, ((ListView) open(contacts).findViewById(R.id.callingList)).getAdapter().getCount());
		udvada.findViewById(R.id.ud5).performClick();
		assertTrue(text(open(shadowOf(udvada).getNextStartedActivity()), R.id.prayerText).startsWith("The Iranshah"));
		udvada.findViewById(R.id.ud6).performClick();
		assertTrue(text(open(shadowOf(udvada).getNextStartedActivity()), R.id.prayerText).startsWith("Udvada is"));
	}
}
