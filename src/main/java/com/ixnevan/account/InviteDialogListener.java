package com.ixnevan.account;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.malaysia.developing.R;

/**
 * The requests dialog of the free-chips screen completed: says how many friends it went to
 * (to[0], to[1], ...).
 */
final class InviteDialogListener implements WebDialog.OnCompleteListener {
	final FreeChipsActivity3 activity;

	InviteDialogListener(FreeChipsActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		// Without a request id, no message is shown.
		if (error != null || values == null || values.getString("request") == null) {
			return;
		}
		int sent = 0;
		// Recipients are the consecutive keys to[0], to[1], ...; the first missing index ends the
		// count, so three keys give 3.
		while (values.containsKey("to[" + sent + "]")) {
			sent++;
		}
		activity.showMessageText(activity.getString(R.string.facebook_invites_sent, sent));
	}
}
