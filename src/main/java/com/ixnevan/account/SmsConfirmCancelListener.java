package com.ixnevan.account;

/**
 * Cancel of the SMS confirm of the amount screen.
 */
final class SmsConfirmCancelListener extends AlertDialogOkListener {

	SmsConfirmCancelListener(BuyChipSelectAmountActivity activity) {
		// Adds nothing to AlertDialogOkListener; cancel does what its OK does.
		super(activity);
	}
}
