/*
 * Robolectric tests of the Parsi calendar screen, the gah boundaries shared by the calendar and
 * the widget service, and the home-screen widget. The calendar test calls the CalendarView's date
 * listener directly and checks the text views it fills. The widget test follows the update request
 * from widget creation, through one run of the service, to the rendered views and their click.
 */
package com.norvora.bawaportal;

import static com.norvora.bawaportal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {

	/**
	 * Builds the date line the screen should show. PCalendar's tables are indexed by the raw
	 * Calendar fields, so days starts at Calendar.SUNDAY as 1 and months starts at 0.
	 */
	private static String dateLine(Calendar now) {
		return PCalendar.days[now.get(Calendar.DAY_OF_WEEK)] + ", " + now.get(Calendar.DATE) + " "
				+ PCalendar.months[now.get(Calendar.MONTH)] + ", " + now.get(Calendar.YEAR);
	}

	@Test
	public void calendarFollowsTheChosenDateAndComesBackToToday() {
		PCalendar cal = Robolectric.buildActivity(PCalendar.class).setup().get();
		CalendarView pc = (CalendarView) cal.findViewById(R.id.pcalendar);
		Calendar shown = Calendar.getInstance();
		shown.setTimeInMillis(pc.getDate());
		assertEquals(dateLine(shown), text(cal, R.id.selectedDate));
		assertFalse(text(cal, R.id.textView4).isEmpty());

		// The listener is read out of the view's delegate by reflection; calling it acts like a
		// tap on a day.
		CalendarView.OnDateChangeListener chosen = ReflectionHelpers
				.getField(ReflectionHelpers.getField(pc, "mDelegate"), "mOnDateChangeListener");
		// The month is zero-based, as in Calendar.
		chosen.onSelectedDayChange(pc, 1901, Calendar.OCTOBER, 19);
		assertEquals("Sat, 19 Oct, 1901", text(cal, R.id.selectedDate));
		assertEquals("Asfandarmad", text(cal, R.id.textView1));
		assertEquals("Ardibehesht", text(cal, R.id.textView2));
		assertEquals("1271", text(cal, R.id.textView3));
		assertEquals("Shanivaar", text(cal, R.id.textView5));
		TimeZone zone = TimeZone.getDefault();
		try {
			// 25 December 2024 is day 132 of sal 1394, in Sydney's summer time.
			TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
			// The roj must come out right in a zone whose offset at this day differs from its
			// offset where the count starts.
			chosen.onSelectedDayChange(pc, 2024, Calendar.DECEMBER, 25);
			assertEquals("Tir", text(cal, R.id.textView1));
		} finally {
			// Restores the zone so that later tests see the original default.
			TimeZone.setDefault(zone);
		}

		cal.goToday(null);
		// goToday brings the screen back to the current date.
		assertEquals(dateLine(Calendar.getInstance()), text(cal, R.id.selectedDate));
	}

	@Test
	public void gahChangesAtItsBoundaries() {
		// Each pair is one minute either side of a gah change, so the expected name flips between
		// neighbours: 0:39 is still Aiwisruthrem, and 0:40 is Ushahin.
		int[][] times = { { 0, 39 }, { 0, 40 }, { 6, 34 }, { 6, 35 }, { 12, 39 }, { 12, 40 }, { 15, 39 }, { 15, 40 },
				{ 18, 34 }, { 18, 35 }, { 23, 59 } };
		String[] gahs = { "Aiwisruthrem", "Ushahin", "Ushahin", "Havan", "Havan", "Rapithwin", "Rapithwin", "Uzirin",
				"Uzirin", "Aiwisruthrem", "Aiwisruthrem" };
		for (int i = 0; i < times.length; i++) {
			assertEquals(gahs[i], new PCalendar().setGah(times[i][0], times[i][1]));
			// The widget service must agree with the calendar screen at every boundary.
			assertEquals(gahs[i], new UpdateWidgetService().setGah(times[i][0], times[i][1]));
		}
	}

	@Test
	public void widgetShowsTodayAndOpensHomeAfterTheServiceUpdate() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		// Makes each update rebuild the views, so getViewFor shows what the service set.
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		int id = widgets.createWidget(BawaWidget.class, R.layout.widgetlayout);
		// Creating the widget is expected to start the update service with the new widget id.
		Intent update = shadowOf(app()).getNextStartedService();
		assertEquals(UpdateWidgetService.class.getName(), update.getComponent().getClassName());
		assertArrayEquals(new int[] { id }, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

		// Runs the service once for that start request.
		Robolectric.buildService(UpdateWidgetService.class, update).create().startCommand(0, 1);
		View widget = widgets.getViewFor(id);
		Calendar now = Calendar.getInstance();
		assertEquals("" + now.get(Calendar.DATE), ((TextView) widget.findViewById(R.id.dateNum)).getText());
		assertTrue(((TextView) widget.findViewById(R.id.dateDay)).getText().toString()
				.endsWith("\n" + MainActivity.days[now.get(Calendar.DAY_OF_WEEK)]));
		// Only the first two digits of the sal are fixed, so it is checked by prefix.
		assertTrue(((TextView) widget.findViewById(R.id.textView3)).getText().toString().startsWith("Sal: 13"));
		assertTrue(((TextView) widget.findViewById(R.id.textView4)).getText().toString().startsWith("Gah: "));
		assertEquals("Vaar: " + MainActivity.pVars[now.get(Calendar.DAY_OF_WEEK)],
				((TextView) widget.findViewById(R.id.textView5)).getText());

		// Clicking the widget is expected to open the home activity.
		widget.performClick();
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
	}
}
