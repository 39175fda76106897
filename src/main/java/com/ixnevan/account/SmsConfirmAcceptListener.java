package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.object.StoreProduct;

/**
 * Accept of the amount screen's SMS confirm: opens the SMS app with the number and message.
 */
final class SmsConfirmAcceptListener implements DialogInterface.OnClickListener {
	final BuyChipSelectAmountActivity activity;
	final StoreProduct product;

	SmsConfirmAcceptListener(BuyChipSelectAmountActivity activity, StoreProduct product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The confirm is dismissed before sendSms opens the SMS app, so it is not still showing on
		// return.
		dialog.dismiss();
		BuyChipSelectAmountActivity.sendSms(activity, product);
	}
}
