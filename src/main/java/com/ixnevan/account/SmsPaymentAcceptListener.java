package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.object.StoreProduct;

/**
 * Accept of the SMS payment confirm: opens the SMS app with the amount's number and message.
 */
final class SmsPaymentAcceptListener implements DialogInterface.OnClickListener {
	final BuyChipSelectCardProviderActivity activity;
	final StoreProduct item;

	SmsPaymentAcceptListener(BuyChipSelectCardProviderActivity activity, StoreProduct item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The confirm is dismissed before the SMS app opens, so it is not still showing on return.
		dialog.dismiss();
		activity.sendSmsPayment(item);
	}
}
