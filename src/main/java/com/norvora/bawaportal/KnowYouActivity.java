/*
 * First-run form that asks for a name and an email and saves them before opening MainActivity.
 * With no internet connection it shows an alert, reveals a hint text and returns before the form
 * is wired up, so the button then has no listener. Valid input is written to the private
 * "userdata" preferences, and the activity finishes so that Back does not return to it.
 */
package com.norvora.bawaportal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvora.pushnotifications.AlertDialogManager;
import com.norvora.pushnotifications.ConnectionDetector;

public class KnowYouActivity extends ActionBarActivity {

	private Animation animFadein;

	ConnectionDetector cd;

	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();

	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowyoulayout);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);

		// Check if Internet present
		cd = new ConnectionDetector(getApplicationContext());
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(KnowYouActivity.this,
					"Internet Connection Error",
					"Please connect to a working internet connection to register!",
					false);
			// stop executing code by return
			TextView tv6 = (TextView) findViewById(R.id.textView6);
			tv6.setVisibility(View.VISIBLE);
			return;
		}

		// Check if GCM configuration is set
		if ("http://portal.example/register.php" == null
				|| "YOUR_GCM_SENDER_ID" == null
				|| "http://portal.example/register.php".length() == 0
				|| "YOUR_GCM_SENDER_ID".length() == 0) {
			// GCM sender id / server url is missing
			alert.showAlertDialog(KnowYouActivity.this,
					"Configuration Error!",
					"Please set your Server URL and GCM Sender ID", false);
			// stop executing code by return
			TextView tv6 = (TextView) findViewById(R.id.textView6);
			tv6.setVisibility(View.VISIBLE);
			return;

		}
		// Slides the form container in only after the checks above have passed.
		animFadein = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_down);
		RelativeLayout rl=(RelativeLayout) findViewById(R.id.contentholder);
		rl.startAnimation(animFadein);
		et1 = (EditText) findViewById(R.id.editText1);
		et2 = (EditText) findViewById(R.id.editText2);
		LinearLayout ll = (LinearLayout) findViewById(R.id.goButton);
		ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str1 = et1.getText().toString().trim();
				String str2 = et2.getText().toString().trim();
				if (str1.length() > 3 && str2.length() > 5 && str2.contains("@")) {
					SharedPreferences prefs = getApplicationContext()
							.getSharedPreferences("userdata",
									getApplicationContext().MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("name", str1);
					editor.putString("email", str2);
					// commit writes synchronously, so the values are saved before MainActivity
					// starts.
					editor.commit();
					Intent in = new Intent(getApplicationContext(),
							MainActivity.class);
					KnowYouActivity.this.startActivity(in);
					KnowYouActivity.this.finish();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please enter appropriate name and email ID.",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		

	}
	/**
	 * These are fields rather than locals so the anonymous click listener can read them; they are
	 * set in onCreate only when the connection check passes.
	 */
	EditText et1, et2;
}
