package com.ixnevan.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "No thanks" of the rate prompt: closes it for good.
 */
final class RateDismissListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	RateDismissListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The same flag "Rate now" sets; once it is stored, the prompt is not shown again.
		editor.putBoolean("DONT_SHOW_AGAIN_KEYS", true);
		editor.commit();
		dialog.dismiss();
	}
}
