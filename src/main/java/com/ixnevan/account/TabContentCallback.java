package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * Reply to a shop category's items request (PRX/88 on the category's path): the reply is cached
 * under that path, and on the UI thread it replaces the grid's items (the cached ones shown first).
 */
final class TabContentCallback implements ResponseCallback, Runnable {
	final ShopActivity activity;
	final String endpoint;
	JsonResponse response;

	TabContentCallback(ShopActivity activity, String endpoint) {
		this.activity = activity;
		this.endpoint = endpoint;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		this.response = response;
		// The raw reply is saved under the category's path before parsing, so the cached copy is
		// kept even if run() fails to parse it.
		activity.preferences.edit().putString(endpoint, response.json.toString()).commit();
		activity.handler.post(this);
	}

	@Override
	public final void run() {
		// Cleared before loading, so a malformed reply leaves the grid empty instead of showing
		// the cached items.
		activity.itemAdapter.clear();
		try {
			activity.loadItems(response.json);
		} catch (JSONException e) {
			Logger.logException("ShopActivity_JDOE", "Error@loadTabContentProxy:" + e.getMessage(), e);
		}
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
