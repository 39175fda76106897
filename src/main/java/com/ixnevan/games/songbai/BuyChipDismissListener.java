package com.ixnevan.games.songbai;

import android.content.DialogInterface;

/**
 * Forgets the buy-chips dialog once it is closed.
 */
final class BuyChipDismissListener implements DialogInterface.OnClickListener {
	final BaiToActivity activity;

	BuyChipDismissListener(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dropping the reference marks that no buy-chips dialog is open.
		activity.buyChipDialog = null;
	}
}
