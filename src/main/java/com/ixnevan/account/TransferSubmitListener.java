/*
 * Serves both as the button's listener and as the reply callback it passes to sendUserPair, so the
 * reply to its own request comes back to this same object. On success it shows the server's text
 * and requests fresh server info so the balance updates.
 */
package com.ixnevan.account;

import android.view.View;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Submit button of the transfer screen: sends [receiver, amount] (cmd43/13, ServiceRequests.sendUserPair);
 * the reply's ok[0] is shown and the balance is refreshed.
 */
final class TransferSubmitListener implements View.OnClickListener, ResponseCallback {
	final TransferChipActivity activity;

	TransferSubmitListener(TransferChipActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String receiver = activity.playerRow.getFieldText().toString().trim();
		// A receiver that is blank or only spaces, or an amount of zero or less, sends nothing and
		// shows no message; for example, two spaces trim to length 0.
		if (receiver.length() == 0 || activity.selectedChips <= 0) {
			return;
		}
		ServiceRequests.sendUserPair(this, receiver, String.valueOf(activity.selectedChips));
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		activity.showMessageDelayed(response.getArray("ok").getString(0), -1);
		activity.requestServerInfo();
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessageDelayed(message, -1);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
