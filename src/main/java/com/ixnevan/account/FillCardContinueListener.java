package com.ixnevan.account;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixnevan.customviews.FillCardInfoRow;

/**
 * Continue of the card's result: the form stays, emptied for another card; leaving it later
 * still counts as a purchase.
 */
final class FillCardContinueListener implements DialogInterface.OnClickListener {
	final BuyChipFillCardData activity;

	FillCardContinueListener(BuyChipFillCardData activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Every row is emptied so another card can be typed into the same form.
		for (FillCardInfoRow row : activity.rows)
			row.clearField();
		// Set now, before any later finish, so leaving by back or Home still reports RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
	}
}
