package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Reply to the language change sent from the settings screen. The screen has already switched
 * the language locally; a refusal from the server is shown.
 */
final class LanguageChangeCallback implements ResponseCallback {
	final PreferencesActivity activity;

	LanguageChangeCallback(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
	}

	@Override
	public final void onError(String message, int code) {
		// Only a refusal reaches the player.
		this.activity.showMessageDelayed(message, code);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
