package com.ixnevan.games.songbai;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Accept of the table notice: opens the buy-chips dialog with the notice's amounts.
 */
final class NoticeAcceptListener implements DialogInterface.OnClickListener {
	final BaiToActivity activity;
	final Bundle bundle;

	NoticeAcceptListener(BaiToActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The notice closes before the buy-chips dialog, which is filled from the notice's bundle,
		// opens.
		dialog.dismiss();
		BaiToActivity.buildBuyChipDialog(activity, bundle).show();
	}
}
