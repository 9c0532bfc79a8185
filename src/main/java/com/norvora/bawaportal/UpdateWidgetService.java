/*
 * Fills an app widget with today's Gregorian date and weekday, the current gah, a vaar name, and a
 * roj, mah and sal (or a gatha day) counted from a fixed reference date. onStart takes the widget
 * ids from its start intent. For each id, setTheDateCard rebuilds the shared remoteViews field
 * from the current time, and updateAppWidget then pushes it, so those two calls must stay in that
 * order. The service stops itself when done, and setGah turns an hour and minute into an index
 * into gahs.
 */
package com.norvora.bawaportal;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class UpdateWidgetService extends Service {
	private static final String LOG = "BawaWidget Service";
	RemoteViews remoteViews;
	TextView dateday, dateno, cal1, cal2, cal3, cal4, cal5;
	/**
	 * Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); pVars
	 * below is indexed the same way.
	 */
	static String[] days = { "", "Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday" };
	/**
	 * Indexed directly by Calendar.MONTH, which runs from 0 for January to 11.
	 */
	static String[] months = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };
	static String[] pVars = { "", "Ravivaar", "Somvaar", "Mangalvaar",
			"Budhvaar", "Guruvaar", "Shukravaar", "Shanivaar", "Ravivaar" };
	/**
	 * Thirty roj names in order, indexed by the computed roj (1 to 30) minus one; pmonths below is
	 * indexed by mah (1 to 12) minus one in the same way.
	 */
	static String[] pdays = { "Hormazd", "Bahman", "Ardibehesht", "Shehrevar",
			"Asfandarmad", "Khordad", "Amardad", "Daepadar", "Adar", "Avan",
			"Khorshed", "Mohor", "Tir", "Gosh", "Daepameher", "Meher",
			"Srosh", "Rashne", "Fravardin", "Behram", "Ram", "Govad",
			"Daepadin", "Din", "Ashishvangh", "Ashtad", "Asman", "Zamyad",
			"Marespand", "Aneran" };
	static String[] pmonths = { "Fravardin", "Ardibehesht", "Khordad", "Tir",
			"Amardad", "Shehrevar", "Meher", "Avan", "Adar", "Dae", "Bahman",
			"Asfandarmad" };
	static String[] gahs = { "Havan", "Rapithwin", "Uzirin", "Aiwisruthrem",
			"Ushahin" };
	/**
	 * Shown for the five days left over after twelve thirty-day months, day-of-year 360 to 364.
	 */
	static String[] gathas = { "Ahunavad", "Ushtavad", "Spentomad",
			"Vohukshathra", "Vahishtoisht" };

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(LOG, "Called");
		AppWidgetManager widgetManager = AppWidgetManager
				.getInstance(getApplicationContext());
		int[] widgetIds = intent
				.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		ComponentName widgetComponent = new ComponentName(
				getApplicationContext(), BawaWidget.class);
		widgetManager.getAppWidgetIds(widgetComponent);
		for (int widgetId : widgetIds) {
			// A fresh Calendar per widget reads the current time in the device's default time
			// zone.
			Calendar cal = Calendar.getInstance();
			setTheDateCard(cal);

			Intent update = new Intent(getApplicationContext(),
					BawaWidget.class);
			update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
			PendingIntent.getBroadcast(
					getApplicationContext(), 0, update,
					PendingIntent.FLAG_UPDATE_CURRENT);

			widgetManager.updateAppWidget(widgetId, remoteViews);
		}
		stopSelf();
	}

	private void setTheDateCard(final Calendar cal) {

		remoteViews = new RemoteViews(
				"com.norvora.bawaportal",
				R.layout.widgetlayout);
		// This full update replaces BawaWidget's views, so the tap that opens MainActivity is set again.
		remoteViews.setOnClickPendingIntent(R.id.widget_layout, PendingIntent.getActivity(
				getApplicationContext(), 0, new Intent(getApplicationContext(), MainActivity.class), 0));

		// get day of the month
		remoteViews.setTextViewText(R.id.dateNum, cal.get(Calendar.DAY_OF_MONTH)
				+ "");
		remoteViews.setTextViewText(R.id.dateDay,
				months[cal.get(Calendar.MONTH)] + " "
						+ cal.get(Calendar.YEAR) + "\n"
						+ days[cal.get(Calendar.DAY_OF_WEEK)]);
		remoteViews.setTextViewText(R.id.textView4,
				"Gah: " + setGah(cal.get(Calendar.HOUR_OF_DAY),
						cal.get(Calendar.MINUTE)));
		remoteViews.setTextViewText(R.id.textView5,
				"Vaar: " + pVars[cal.get(Calendar.DAY_OF_WEEK)]);


		int actual_y;
		int actual_m;
		int actual_d;

		// The Date(year, month, day) constructor used below counts years from 1900 and months from
		// 0, which is why today is built from YEAR minus 1900 and the raw Calendar.MONTH.
		int init_y = 1270, init_m = 1, init_d = 1;

		// reference date for the day count
		Date epoch = new Date(0, 8, 15);

		// date calculations
		Date today = new Date(cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));

		// Divides the millisecond difference by 86,400,000 and rounds to whole days, e.g.
		// 172,800,000 ms gives 2, and so does a span a daylight-saving hour shorter. The reference
		// date itself (roj 1, mah 1, sal 1270) is day 0.
		double total_days = Math.round(Math.abs(today.getTime()
				- epoch.getTime())
				/ (1000.0 * 3600 * 24));
		// Every year counts as 365 days, e.g. total_days 731 gives temp1 2 and a year of init_y + 2.
		int temp1 = (int) (total_days / 365);
		actual_y = init_y + temp1;

		// temp1 now holds the day within a 365-day year, 0 to 364.
		temp1 = (int) (total_days % 365);

		// Mah is temp1 / 30 + 1, which runs from 1 to 13; the modulo folds 13 to 1, and the
		// explicit test keeps 12 from becoming 0. For example, temp1 335 gives 12 and temp1 59
		// gives 2. Values 360 and up (mah 13) take the gatha branch below, so the roj/mah branch
		// only ever sees 1 to 12.
		if (temp1 / 30 + init_m == 12) {
			actual_m = 12;
		} else {
			actual_m = (temp1 / 30 + init_m) % 12;
		}
		// Roj is likewise temp1 % 30 + 1, from 1 to 30, with 30 kept rather than folded to 0;
		// temp1 59 gives roj 30, and temp1 60 gives roj 1 of mah 3.
		if (temp1 % 30 + init_d == 30) {
			actual_d = 30;
		} else {
			actual_d = (temp1 % 30 + init_d) % 30;
		}

		// displays the gatha if it is gatha time of the year
		if (total_days % 365 > 359) {
			remoteViews.setTextViewText(R.id.textView1,
					gathas[(int) (total_days % 365 - 360)]);
			remoteViews.setTextViewText(R.id.textView2, "Gatha");
		} else {
			remoteViews.setTextViewText(R.id.textView1, "Roj: "
					+ (pdays[actual_d - 1]));
			remoteViews.setTextViewText(R.id.textView2, "Mah: "
					+ (pmonths[actual_m - 1]));
		}
		remoteViews.setTextViewText(R.id.textView3,"Sal: "+ actual_y);
	}

	/**
	 * Splits the day at fixed clock times: Havan from 06:35, Rapithwin from 12:40, Uzirin from
	 * 15:40, Aiwisruthrem from 18:35 and Ushahin from 00:40, with 00:00 to 00:39 still
	 * Aiwisruthrem. For example, 12:39 gives Havan and 12:40 gives Rapithwin. Every hour from 0 to
	 * 23 has a case, so for Calendar.HOUR_OF_DAY input the starting value 5 is always overwritten.
	 */
	public String setGah(int hour, int minutes) {
		int gah_id = 5;
		switch (hour) {
		// havan = 0
		// rapithwin = 1
		// uzirin = 2
		// aiwisruthrem = 3
		// ushahin = 4
		case 0:
			if (minutes >= 40) {
				gah_id = 4;
			} else
				gah_id = 3;
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			gah_id = 4;
			break;
		case 6:
			if (minutes >= 35) {
				gah_id = 0;
			} else
				gah_id = 4;
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			gah_id = 0;
			break;
		case 12:
			if (minutes >= 40) {
				gah_id = 1;
			} else
				gah_id = 0;
			break;
		case 13:
		case 14:
			gah_id = 1;
			break;
		case 15:
			if (minutes >= 40) {
				gah_id = 2;
			} else
				gah_id = 1;
			break;
		case 16:
		case 17:
			gah_id = 2;
			break;
		case 18:
			if (minutes >= 35) {
				gah_id = 3;
			} else
				gah_id = 2;
			break;
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			gah_id = 3;
			break;
		default:
			break;

		}

		return gahs[gah_id];
	}

}
