package com.norvora.pushnotifications;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in an AlertDialog with an OK button.
 */
public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}
}
