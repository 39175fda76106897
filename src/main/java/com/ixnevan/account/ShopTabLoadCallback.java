/*
 * Holds a category's items reply until the activity's handler runs this object on the UI thread.
 * Run then hands the reply's JSON to loadItems. A JSONException while reading it is logged, and
 * the screen switches to its error state.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * Reply to a redeem category's items request (PRX/88): on the UI thread the items fill the grid.
 */
final class ShopTabLoadCallback implements ResponseCallback, Runnable {
	final RedeemActivity activity;
	JsonResponse response;

	ShopTabLoadCallback(RedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		// Kept in a field because run takes no argument; a second reply on the same instance would
		// replace it.
		this.response = response;
		activity.handler.post(this);
	}

	@Override
	public final void run() {
		try {
			activity.loadItems(response.json);
		} catch (JSONException e) {
			Logger.logException("ShopActivity_DEV", "Error@loadTabContentProxy:" + e.getMessage(), e);
			activity.showErrorState();
		}
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
