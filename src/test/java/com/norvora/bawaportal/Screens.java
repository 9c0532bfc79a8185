package com.norvora.bawaportal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Small helpers shared by the screen tests. */
final class Screens {
	private Screens() {
	}

	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Saves a signed-up user, so MainActivity skips its first run. */
	static void signUp() {
		app().getSharedPreferences("userdata", 0).edit().putString("name", "Dinshaw")
				.putString("email", "dinshaw@example.com").commit();
	}

	static void article(String title, String publisher, String image) {
		new EventDatabaseHelper(app()).writeToDB(new EventItem(title, publisher, image, title + " text"));
	}

	/** The next activity the app started. */
	static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Opens the activity that an intent names. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent in) throws ClassNotFoundException {
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
		return Robolectric.buildActivity(screen, in).setup().get();
	}

	/** Runs the main looper until the condition holds, while background threads work. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("condition not met in time");
	}
}
