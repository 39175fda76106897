package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

import android.view.View;

/**
 * Reply to the transfer screen's opening request (cmd43/14): ok[0] is the player's name, ok[1]
 * the most chips they may transfer. On the UI thread it hides the loading state and shows the form.
 */
final class TransferInfoCallback implements ResponseCallback, Runnable {
	final TransferChipActivity activity;

	TransferInfoCallback(TransferChipActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// Both values are read and stored before posting; a short or malformed reply throws and
		// the form stays hidden.
		JSONArray ok = response.getArray("ok");
		activity.playerName = ok.getString(0);
		// org.json's getLong also accepts a numeric string, such as "250000".
		activity.maxChips = ok.getLong(1);
		activity.handler.post(this);
	}

	@Override
	public final void run() {
		// The loading views are hidden and the form shown only after both values are stored.
		activity.findViewById(com.malaysia.developing.R.id.progressbar).setVisibility(View.GONE);
		activity.findViewById(com.malaysia.developing.R.id.message).setVisibility(View.GONE);
		activity.findViewById(com.malaysia.developing.R.id.buychip_form).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessageDelayed(message, -1);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
