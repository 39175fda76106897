package com.ixnevan.account;

import android.content.Intent;
import android.view.View;

/**
 * The send chip button of the friend list: opens the chip transfer with no player chosen.
 */
final class SendChipClickListener implements View.OnClickListener {
	final BaseActivity activity;

	SendChipClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// An empty PLAYER extra means no recipient has been chosen yet.
		activity.startActivity(new Intent(activity, TransferChipActivity.class).putExtra("PLAYER", ""));
	}
}
