package com.ixnevan.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "Remind me later" of the rate prompt: closes it; the login count goes on, so the prompt comes
 * back at the next of 30 and 60 logins.
 */
final class RateLaterListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	RateLaterListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Leaves DONT_SHOW_AGAIN_KEYS unset, so the prompt can be shown again.
		dialog.dismiss();
	}
}
