package com.ixnevan.account;

/**
 * Close of the card form's list of missing fields.
 */
final class FillCardErrorCloseListener extends AlertDialogOkListener {

	/**
	 * All behaviour comes from AlertDialogOkListener; this type only names the card form's use.
	 */
	FillCardErrorCloseListener(BuyChipFillCardData activity) {
		super(activity);
	}
}
