package com.ixnevan.account;

/**
 * Close button of the buy-chips message dialog.
 */
final class MessageDialogCloseListener extends AlertDialogOkListener {

	/**
	 * Acts exactly as AlertDialogOkListener does; only the activity type is narrower.
	 */
	MessageDialogCloseListener(BuyChipSelectCardProviderActivity activity) {
		super(activity);
	}
}
