package com.ixnevan.account;

import com.ixnevan.utils.LocaleConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a message pushed by the server in a message dialog, in the player's language when the push
 * carries a translation for it.
 */
final class MessagePushRunnable implements Runnable {
	final BaseActivity activity;
	final String i18n;
	final String message;

	MessagePushRunnable(BaseActivity activity, String i18n, String message) {
		this.activity = activity;
		this.i18n = i18n;
		this.message = message;
	}

	/**
	 * i18n is a JSON object of texts keyed by language code ("en", "vi", ...); the text for the
	 * current language is returned, or message when i18n is null, not JSON or has no such entry.
	 */
	static String localize(String i18n, String message) {
		if (i18n == null) {
			return message;
		}
		try {
			// For example, with i18n {"en":"Hi"} and "vi" as the current language, the plain
			// message is returned.
			return new JSONObject(i18n).optString(LocaleConfig.defaultLanguage, message);
		}
		catch (JSONException e) {
			return message;
		}
	}

	@Override
	public final void run() {
		// A push can arrive while the activity is closing, and a dialog cannot be shown on a
		// finishing activity.
		if (!this.activity.isFinishing()) {
			// There is no close callback, because a pushed message needs no follow-up.
			BaseActivity.buildMessageDialog(this.activity, localize(this.i18n, this.message), null).show();
		}
	}
}
