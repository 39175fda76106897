package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.us.adapter.ContactEntry;

import org.json.JSONException;

/**
 * Reply to a receive-money SMS invite: the server's text (ok[0]) goes into the SMS composer, to the
 * invited contact.
 */
final class InviteResultCallback implements ResponseCallback {
	final SMSSendReceiveMoneyActivity activity;
	final ContactEntry contact;

	InviteResultCallback(SMSSendReceiveMoneyActivity activity, ContactEntry contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// Only the first element of ok is used as the SMS text; it goes to the contact's stored
		// phone number.
		SMSSendReceiveMoneyActivity.openSmsComposer(activity, contact.phone, response.getArray("ok").getString(0));
	}

	@Override
	public final void onError(String message, int code) {
		// A server refusal is shown to the player.
		activity.showMessageText(message);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
