/*
 * Loads the free-chip rows. onSuccess keeps the ok array and posts this object to the UI thread.
 * There run rebuilds the activity's items, notifies the adapter and hides the loading view.
 * onError shows the server's message.
 */
package com.ixnevan.account;

import android.view.View;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply of the free-chips actions (CHL::11, ok = [{type, title, data}, ...]): the rows are shown on
 * the UI thread; an error is shown.
 */
final class FreeChipsLoadCallback implements ResponseCallback, Runnable {
	final FreeChipsActivity3 activity;
	/**
	 * Written by onSuccess just before posting, and read only by run on the UI thread.
	 */
	JSONArray actions;

	FreeChipsLoadCallback(FreeChipsActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		actions = response.getArray("ok");
		activity.runOnUiThread(this);
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessageText(message);
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void run() {
		// Clearing first makes a repeated load replace the rows instead of appending to them.
		activity.items.clear();
		for (int i = 0; i < actions.length(); i++) {
			activity.items.add(new FreeChipAction(actions.optJSONObject(i)));
		}
		activity.adapter.notifyDataSetChanged();
		activity.findViewById(com.malaysia.developing.R.id.list_loading).setVisibility(View.GONE);
	}
}
