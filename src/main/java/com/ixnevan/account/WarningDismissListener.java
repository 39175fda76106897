package com.ixnevan.account;

/**
 * OK of the amount screen's alerts (cannot connect, billing not supported).
 */
final class WarningDismissListener extends AlertDialogOkListener {

	/**
	 * Adds no behaviour of its own to AlertDialogOkListener.
	 */
	WarningDismissListener(BuyChipSelectAmountActivity activity) {
		super(activity);
	}
}
