/*
 * Takes the first value of the reply's "ok" array as the user's new balance, stores it on the
 * current user and shows it formatted. If the array or the value is missing, the JSONException is
 * logged and neither the balance nor the text changes.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import org.json.JSONException;

/** A reply's new balance ([balance, ..]) shown as the user's money. */
final class OkMessageRunnable implements Runnable {
	final SicboGameActivity activity;
	final JsonResponse response;

	OkMessageRunnable(SicboGameActivity activity, JsonResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
		activity.app.getCurrentUser().timestamp = response.getArray("ok").getLong(0);
		activity.moneyText.setText(NumberFormatter.formatDefault(activity.app.getCurrentUser().timestamp));
		} catch (JSONException e) {
			Logger.logException("OkMessageRunnable", e.getMessage(), e);
		}
	}
}
