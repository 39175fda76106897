package com.ixnevan.account;

import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * A reply on the card form, on the UI thread: the form (ACC::2) fills the rows, the submit's
 * reply (ACC::4) shows its result.
 */
final class Populate implements Runnable {
	final BuyChipFillCardData activity;
	final JsonResponse response;

	Populate(BuyChipFillCardData activity, JsonResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		// Replies of other commands are ignored, and among ACC replies only codes 2 and 4 do
		// anything.
		if (!AppHelper.equalBytes(response.command, CommandCodes.ACC))
			return;
		try {
			if (response.code == 2)
				activity.populateForm(response);
			else if (response.code == 4)
				activity.onSubmitSuccess(response);
		} catch (JSONException e) {
			// A malformed form or result is only logged, and the screen stays as it was.
			Logger.logException(getClass().getName(), "Error@populate:" + e.getMessage(), e);
		}
	}
}
