package com.ixnevan.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * "Rate now" of the rate prompt: the prompt is not shown again, and the app's store page opens.
 */
final class RateAcceptListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;
	final Context context;

	RateAcceptListener(SharedPreferences.Editor editor, Context context) {
		this.editor = editor;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The flag is committed before the store opens, so the prompt stays hidden even if no app
		// can open the store page.
		editor.putBoolean("DONT_SHOW_AGAIN_KEYS", true);
		editor.commit();
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		dialog.dismiss();
	}
}
