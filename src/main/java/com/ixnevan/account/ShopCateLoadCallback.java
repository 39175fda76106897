/*
 * Receives the categories reply off the UI thread and keeps it in a field. It then posts itself to
 * the activity's handler, so run builds the tags from that field on the UI thread. If the reply's
 * JSON cannot be read, run logs the error and switches the screen to its error state.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * Reply to the redeem categories request (PRX/88): on the UI thread the reply becomes the
 * screen's tags.
 */
final class ShopCateLoadCallback implements ResponseCallback, Runnable {
	final RedeemActivity activity;
	JsonResponse response;

	ShopCateLoadCallback(RedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		// Stored before posting because the posted run takes no argument and reads the reply from
		// here.
		this.response = response;
		activity.handler.post(this);
	}

	@Override
	public final void run() {
		try {
			RedeemActivity.onCategoriesLoaded(activity, response.json);
		} catch (JSONException e) {
			Logger.logException("ShopActivity_DEV", "Error@loadShopCateProxy:" + e.getMessage(), e);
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
