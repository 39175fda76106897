package com.ixnevan.account;

import android.view.View;

import com.ixnevan.net.message.JsonResponse;
import com.malaysia.developing.R;

/**
 * A reply on the amount screen: the loading text goes, or shows the load error.
 */
final class PopulateQuantity implements Runnable {
	final BuyChipSelectAmountActivity activity;
	final JsonResponse response;

	PopulateQuantity(BuyChipSelectAmountActivity activity, JsonResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		// The spinner goes in both cases. On "error" the message view stays visible with the load
		// error, otherwise it is hidden.
		activity.progressBar.setVisibility(View.GONE);
		if (response.has("error"))
			activity.messageView.setText(R.string.buychip_load_error);
		else
			activity.messageView.setVisibility(View.GONE);
	}
}
