/*
 * Shows the card result dialog when it runs, but only while the activity is not finishing, so no
 * dialog opens for a closing screen.
 */
package com.ixnevan.account;

/**
 * Shows the card's result with Close and Continue.
 */
final class ShowCardResultTask implements Runnable {
	final BuyChipFillCardData activity;
	final String result;

	ShowCardResultTask(BuyChipFillCardData activity, String result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing())
			BuyChipFillCardData.createConfirmDialog(activity, result).show();
	}
}
