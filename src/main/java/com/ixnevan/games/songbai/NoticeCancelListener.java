/*
 * Dialog click listener that only dismisses the table notice; it opens nothing else.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

/**
 * Cancel of the table notice: closes it.
 */
final class NoticeCancelListener implements DialogInterface.OnClickListener {
	final BaiToActivity activity;

	NoticeCancelListener(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
