package com.ixnevan.account;

/**
 * Cancel of the SMS payment confirm.
 */
final class SmsPaymentCancelListener extends AlertDialogOkListener {

	SmsPaymentCancelListener(BuyChipSelectCardProviderActivity activity) {
		// Adds nothing to AlertDialogOkListener; cancel does what its OK does.
		super(activity);
	}
}
