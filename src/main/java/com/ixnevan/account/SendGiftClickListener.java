package com.ixnevan.account;

import android.content.Intent;
import android.view.View;

/**
 * The send gift button of the friend list: opens the gift shop with no player chosen.
 */
final class SendGiftClickListener implements View.OnClickListener {
	final BaseActivity activity;

	SendGiftClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, ShopActivity.class).putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER", ""));
	}
}
