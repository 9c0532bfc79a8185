/*
 * Robolectric tests of MainActivity. They cover the date card, the Parsi date count, the article
 * cards and their page indicator, the first-run redirect to sign-up with its welcome articles, the
 * share menu, and the settings screen saving name and email. Most tests sign up first so the home
 * screen stays open; the first-run test skips sign-up to see the redirect.
 */
package com.norvora.bawaportal;

import static com.norvora.bawaportal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.EditTextPreference;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Saves sign-up data first so that MainActivity stays open instead of handing off to
	 * KnowYouActivity.
	 */
	private MainActivity home() {
		signUp();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static List<String> cardTitles(MainActivity home, int flowId) {
		// The cards sit in the first child of the flow view, and each child of that row is one
		// card.
		ViewGroup row = (ViewGroup) ((ViewGroup) home.findViewById(flowId)).getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < row.getChildCount(); i++) {
			titles.add(((TextView) row.getChildAt(i).findViewById(R.id.titletext)).getText().toString());
		}
		return titles;
	}

	@Test
	public void dateCardShowsGregorianAndParsiDate() {
		MainActivity home = home();
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.DECEMBER, 16, 13, 5);
		// Called by reflection with a fixed day at 13:05, so the gah and vaar are known.
		ReflectionHelpers.callInstanceMethod(home, "setTheDateCard", ClassParameter.from(Calendar.class, day));
		assertEquals("16", text(home, R.id.dateNum));
		assertEquals("December 2026\nWednesday", text(home, R.id.dateDay));
		// 13:05 falls in Rapithwin, which runs from 12:40 to 15:39 by the boundaries tested in
		// CalendarWidgetTest.
		assertEquals("Gah: Rapithwin", text(home, R.id.textView4));
		assertEquals("Vaar: Budhvaar", text(home, R.id.textView5));

		// Day 400 of the count from 15 September 1900 (day 0), then day 360, the first Gatha day.
		day.set(1901, Calendar.OCTOBER, 20);
		// Day 400 minus the 360 days of the twelve months before the Gatha leaves day 40. That is
		// the second month's roj 11, Khordad, in sal 1271.
		home.calcParsiDateMain(day);
		assertEquals("Roj: Khordad", text(home, R.id.textView1));
		assertEquals("Mah: Ardibehesht", text(home, R.id.textView2));
		assertEquals("Sal: 1271", text(home, R.id.textView3));
		// This day lands in the five Gatha days, where the roj line loses its "Roj: " prefix and
		// the mah shows Gatha.
		day.set(1901, Calendar.SEPTEMBER, 10);
		home.calcParsiDateMain(day);
		assertEquals("Ahunavad", text(home, R.id.textView1));
		assertEquals("Gatha", text(home, R.id.textView2));
	}

	@Test
	public void parsiDateCountsWholeDaysAcrossLeapYearsAndDaylightSaving() {
		MainActivity home = home();
		TimeZone zone = TimeZone.getDefault();
		try {
			// Navroz 1394 fell on 15 August 2024, so 25 December 2024 is its day 132; it is in
			// Sydney's summer time, which 1900 did not have.
			TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
			Calendar day = Calendar.getInstance();
			// The count must use whole calendar days, so the zone's daylight-saving hour does not
			// pull the result back a day.
			day.set(2024, Calendar.DECEMBER, 25);
			home.calcParsiDateMain(day);
			assertEquals("Roj: Tir", text(home, R.id.textView1));
			assertEquals("Mah: Amardad", text(home, R.id.textView2));
			assertEquals("Sal: 1394", text(home, R.id.textView3));
		} finally {
			// Restores the zone so that later tests see the original default.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void cardsShowTheThreeNewestArticlesOfEachKind() {
		// Four events and one paper are stored; the events card keeps only the newest three,
		// newest first.
		for (int i = 1; i <= 4; i++) {
			article("Event " + i, "AGIARY NEWS", "");
		}
		article("Paper 1", "PARSI TIMES", "");
		MainActivity home = home();
		assertEquals(List.of("Event 4", "Event 3", "Event 2"), cardTitles(home, R.id.viewFlowCard));
		assertEquals(List.of("Paper 1"), cardTitles(home, R.id.viewFlowCard2));
		// Draws the indicator on a small bitmap; the three circles match the three event cards.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 12, Bitmap.Config.ARGB_8888));
		home.findViewById(R.id.viewFlowIndic).layout(0, 0, 480, 12);
		home.findViewById(R.id.viewFlowIndic).draw(canvas);
		assertEquals(3, shadowOf(canvas).getCirclePaintHistoryCount());
	}

	@Test
	public void cardsStayEmptyWithoutArticles() {
		MainActivity home = home();
		// Signing up first writes no welcome articles, so both card rows stay empty.
		assertEquals(List.of(), cardTitles(home, R.id.viewFlowCard));
		assertEquals(List.of(), cardTitles(home, R.id.viewFlowCard2));
	}

	@Test
	public void firstRunOpensSignUpAndWritesTheWelcomeArticles() {
		// Without sign-up data the home screen starts KnowYouActivity and finishes itself, after
		// writing one welcome article of each kind.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(KnowYouActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(home.isFinishing());
		assertEquals(1, new EventDatabaseHelper(app()).getSavedArticles().size());
		assertEquals(1, new EventDatabaseHelper(app()).getSavedParsiTimesArticles().size());
	}

	@Test
	public void shareMenuOffersPlainText() {
		MainActivity home = home();
		// Share wraps a plain-text SEND intent in a chooser.
		shadowOf(home).clickMenuItem(R.id.share);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey! Download Community Hub"));
	}

	@Test
	public void settingsChangeTheSavedNameAndEmail() {
		MainActivity home = home();
		shadowOf(home).clickMenuItem(R.id.action_settings);
		Intent open = started();
		assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		((EditTextPreference) screen.findPreference("name")).setText("Rustom");
		((EditTextPreference) screen.findPreference("email")).setText("rustom@example.com");
		// Each preference writes straight to userdata, the file that push registration reads.
		assertEquals("Rustom", app().getSharedPreferences("userdata", 0).getString("name", null));
		assertEquals("rustom@example.com", app().getSharedPreferences("userdata", 0).getString("email", null));
	}
}
