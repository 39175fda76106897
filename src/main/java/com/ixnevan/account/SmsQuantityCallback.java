package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * The SMS amounts of a supplier (ACC::2 reply, ok rows [id, "price-chips", number, message]),
 * read as the screen reads its own replies.
 */
final class SmsQuantityCallback implements ResponseCallback {
	final BuyChipSelectAmountActivity activity;

	SmsQuantityCallback(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// The screen's own command handler parses the rows, so this reply must have the shape it
		// expects.
		activity.handleCommand(response);
	}

	@Override
	public final void onError(String message, int code) {
		// The server's code is passed on, not replaced by -1.
		activity.showMessageDelayed(message, code);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
