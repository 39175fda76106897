package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Reply of the Facebook authentication sent from the panel: success hides the "authenticate"
 * button, an error is shown in the panel's error dialog; both on the UI thread.
 */
final class FadeOutListener implements ResponseCallback, Runnable {
	final ProfilePanelNew panel;
	String error;

	FadeOutListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		// Reset so that a success after an earlier error still hides the button.
		this.error = null;
		this.panel.post(this);
	}

	@Override
	public final void onError(String message, int code) {
		this.error = message;
		this.panel.post(this);
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void run() {
		if (this.error == null) {
			this.panel.authenticationButton.setVisibility(View.GONE);
		}
		else {
			ProfilePanelNew.createErrorDialog(this.panel, this.error).show();
		}
	}
}
