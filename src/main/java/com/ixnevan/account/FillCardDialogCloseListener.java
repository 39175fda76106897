package com.ixnevan.account;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Close of the card's result: the purchase is done, the form closes with RESULT_OK.
 */
final class FillCardDialogCloseListener implements DialogInterface.OnClickListener {
	final BuyChipFillCardData activity;

	FillCardDialogCloseListener(BuyChipFillCardData activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Must come before finish(); a result set after finishing does not reach the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
