/*
 * Builds a two-field preference screen in code. It is bound to the same "userdata" preferences
 * file that push registration reads the name and email from.
 */
package com.norvora.bawaportal;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * Lets the user change the name and email kept in the "userdata" preferences.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the preferences are created, so their edits go to userdata and not
		// the default preferences file.
		getPreferenceManager().setSharedPreferencesName("userdata");
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		screen.addPreference(field("name", "Name"));
		screen.addPreference(field("email", "Email"));
		setPreferenceScreen(screen);
	}

	/**
	 * Each field's key is the preferences key it writes. The keys must stay name and email for the
	 * saved values to be found.
	 */
	private EditTextPreference field(String key, String title) {
		EditTextPreference pref = new EditTextPreference(this);
		pref.setKey(key);
		pref.setTitle(title);
		pref.setDialogTitle(title);
		return pref;
	}
}
