/*
 * Drives the sign-up screen by filling its two fields and clicking go. Valid input should be
 * trimmed, saved to the userdata preferences and followed by MainActivity. Bad input should only
 * raise a toast, and a missing network should show an alert when the screen is created.
 */
package com.norvora.bawaportal;

import static com.norvora.bawaportal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	private KnowYouActivity signUpWith(String name, String email) {
		KnowYouActivity screen = Robolectric.buildActivity(KnowYouActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.editText1)).setText(name);
		((EditText) screen.findViewById(R.id.editText2)).setText(email);
		screen.findViewById(R.id.goButton).performClick();
		return screen;
	}

	@Test
	public void validNameAndEmailAreSavedAndOpenHome() {
		// The surrounding spaces must be gone from the saved name, so this case also checks that
		// the input is trimmed.
		KnowYouActivity screen = signUpWith(" Perin ", "perin@example.com");
		assertEquals("Perin", app().getSharedPreferences("userdata", 0).getString("name", null));
		assertEquals("perin@example.com", app().getSharedPreferences("userdata", 0).getString("email", null));
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shortNameOrEmailWithoutAtIsRefused() {
		// The first pair is refused for its three-letter name, the second because the email has no
		// @; each pair gets a fresh screen.
		for (String[] entry : new String[][] { { "Jal", "jal@example.com" }, { "Jalbhai", "example.com" } }) {
			KnowYouActivity screen = signUpWith(entry[0], entry[1]);
			assertEquals("Please enter appropriate name and email ID.", ShadowToast.getTextOfLatestToast());
			// Nothing was saved before, so a name key here means a refused entry was still
			// written.
			assertFalse(app().getSharedPreferences("userdata", 0).contains("name"));
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void withoutConnectionTheErrorShows() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen see no connection while it is being created,
		// which is when the alert is expected.
		shadowOf(cm).setActiveNetworkInfo(null);
		KnowYouActivity screen = Robolectric.buildActivity(KnowYouActivity.class).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Error", shadowOf(alert).getTitle());
		assertTrue(alert.isShowing());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textView6).getVisibility());
	}
}
