/*
 * Shows a month CalendarView with labels for the selected date: the Gregorian date, the Parsi
 * weekday, and the Parsi roj, mah and sal. t4 shows the gah for the current time. onCreate fills
 * the labels from the view's initial date, the date-change listener recomputes them for each pick,
 * and goToday moves the view back to now. The conversion repeats MainActivity's arithmetic but
 * writes bare names. setGah depends only on its arguments and a static table, which is why
 * MainActivity can call it on a PCalendar made with new.
 */
package com.norvora.bawaportal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class PCalendar extends ActionBarActivity {
	Toolbar toolbar;
	CalendarView pc;
	TextView t0, t1, t2, t3, t4, t5;
	/**
	 * Short English names, indexed like MainActivity's: DAY_OF_WEEK 1 to 7 with an empty slot 0,
	 * and 0-based Calendar.MONTH.
	 */
	static String[] days = { "", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	static String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	static String[] pdays = { "Hormazd", "Bahman", "Ardibehesht", "Shehrevar", "Asfandarmad", "Khordad", "Amardad", "Daepadar",
			"Adar", "Avan", "Khorshed", "Mohor", "Tir", "Gosh", "Daepameher", "Meher", "Srosh", "Rashne", "Fravardin",
			"Behram", "Ram", "Govad", "Daepadin", "Din", "Ashishvangh", "Ashtad", "Asman", "Zamyad", "Marespand","Aneran" };
	static String[] pmonths = { "Fravardin", "Ardibehesht", "Khordad", "Tir", "Amardad", 
			"Shehrevar", "Meher", "Avan", "Adar", "Dae", "Bahman","Asfandarmad" };
	static String[] pVars = { "", "Ravivaar", "Somvaar", "Mangalvaar", "Budhvaar", "Guruvaar", "Shukravaar", "Shanivaar", "Ravivaar"};
	/**
	 * Gah names, indexed by setGah's result from 0 to 4.
	 */
	static String[] gahs = {  "Havan", "Rapithwin", "Uzirin", "Aiwisruthrem", "Ushahin"};
	static String[] gathas = {"Ahunavad","Ushtavad","Spentomad","Vohukshathra","Vahishtoisht"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcalendarlayout);
		
		toolbar=(Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		pc = (CalendarView)findViewById(R.id.pcalendar);
		t0 = (TextView)findViewById(R.id.selectedDate);
		t1 = (TextView)findViewById(R.id.textView1);
		t2 = (TextView)findViewById(R.id.textView2);
		t3 = (TextView)findViewById(R.id.textView3);
		t4 = (TextView)findViewById(R.id.textView4);
		t5 = (TextView)findViewById(R.id.textView5);
		
		Calendar now = Calendar.getInstance();
		
		// Must follow the view lookups. It reflects into the CalendarView's private mMonthName
		// field, and a missing field is only printed.
		setColorOfMonth();

		// Starts from the date the CalendarView holds, so the labels match its initial selection.
		now.setTimeInMillis(pc.getDate());
		setTimeProps(now);
		calcParsiDate(now);
		
		pc.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month,
					int dayOfMonth) {
				
				Calendar cc = Calendar.getInstance();
				// set leaves the time-of-day fields at their current values. Only date fields are
				// read afterwards, and t4 keeps the gah shown earlier.
				cc.set(year, month, dayOfMonth);

				calcParsiDate(cc);
				
				t0.setText(days[cc.get(Calendar.DAY_OF_WEEK)] + ", "
						+ dayOfMonth + " " + months[month] + ", " + year);
				t5.setText(pVars[cc.get(Calendar.DAY_OF_WEEK)]);
			}

		});

	}

	public void setTimeProps(Calendar now) {
		t0.setText(days[now.get(Calendar.DAY_OF_WEEK)] + ", "
				+ now.get(Calendar.DATE) + " "
				+ months[now.get(Calendar.MONTH)] + ", "
				+ now.get(Calendar.YEAR));
		t4.setText(setGah(now.get(Calendar.HOUR_OF_DAY),
				now.get(Calendar.MINUTE)));
		t5.setText(pVars[now.get(Calendar.DAY_OF_WEEK)]);
	}

	/**
	 * Same conversion as in MainActivity. Example: 730 days gives sal 1272 with temp 0, so
	 * Fravardin and Hormazd.
	 */
	public void calcParsiDate(Calendar greg) {
		int actual_d, actual_m, actual_y;
		int init_y = 1270, init_m = 1, init_d = 1;
		int temp;
		@SuppressWarnings("deprecation")
		Date date1 = new Date(0, 8, 15);
		@SuppressWarnings("deprecation")
		Date date2 = new Date(greg.get(Calendar.YEAR) - 1900,
				greg.get(Calendar.MONTH), greg.get(Calendar.DATE));

		double total_days = Math.round(Math.abs(date2.getTime()
				- date1.getTime()) / 86400000.0);
		Log.i("tag", total_days+"");
		temp = (int) (total_days / 365.0);
		actual_y = init_y + temp;

		temp = (int) total_days % 365;

		if (init_m + temp / 30 == 12) {
			actual_m = 12;
		} else {
			actual_m = (init_m + (temp / 30)) % 12;
		}

		if (init_d + temp % 30 == 30) {
			actual_d = 30;
		} else {
			actual_d = (init_d + (temp % 30)) % 30;
		}

		// Days 360 to 364 of the Parsi year show a Gatha name, and t2 reads "Gatha" instead of a
		// month.
		if ((total_days % 365.0) > 359) {
			t1.setText(gathas[(int) (total_days % 365) - 360]);
			t2.setText("Gatha");
		} else {
			t1.setText(pdays[actual_d - 1]);
			t2.setText(pmonths[actual_m - 1]);
		}

		t3.setText(actual_y+"");
	}

	/**
	 * Maps a 24-hour time to a gah: Havan 6:35 to 12:39, Rapithwin 12:40 to 15:39, Uzirin 15:40 to
	 * 18:34, Aiwisruthrem 18:35 to 0:39, Ushahin 0:40 to 6:34. Example: 15:45 takes case 15 with
	 * min 45, giving gah 2, Uzirin.
	 */
	public String setGah(int hour, int min) {
		int gah = 5;
		switch (hour) {
		case 0:
			if (min >= 40)
				gah = 4;
			else
				gah = 3;
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5: gah = 4;
			break;
		case 6: if(min>=35)	gah = 0;
				else		gah = 4;
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11: gah = 0;
			break;
		case 12: if (min >= 40)	gah = 1;
				else			gah = 0;
			break;
		case 13:
		case 14:gah = 1;
			break;
		case 15: 
			if (min >= 40)
				gah = 2;
			else
				gah = 1;
			break;
		case 16:
		case 17: gah = 2;
			break;
		case 18: if (min >= 35)
				gah = 3;
			else
				gah = 2;
			break;
		case 19:
		case 20:
		case 21:
		case 22:
		case 23: gah = 3;
			break;
		}
		return gahs[gah];
	}
	
	private void setColorOfMonth() {
		try {
			CalendarView cv = (CalendarView) findViewById(R.id.pcalendar);
			Field field;

			field = cv.getClass().getDeclaredField("mMonthName");

			field.setAccessible(true);
			try {
				((TextView) field.get(cv)).setTextColor(Color.BLACK);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the view back to the current date and refreshes every label, including the gah.
	 */
	public void goToday(View v) {
		Calendar now = Calendar.getInstance();
		pc.setDate(now.getTimeInMillis());
		setTimeProps(now);
		calcParsiDate(now);
	}
}
