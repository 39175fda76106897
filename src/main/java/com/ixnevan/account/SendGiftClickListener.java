package com.ixnevan.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * The send gift button of the friend list: opens the gift shop for the friend named in the search
 * field; the chosen gift comes back to the screen on request 700, as from the profile panel.
 */
final class SendGiftClickListener implements View.OnClickListener {
	final BaseActivity activity;

	SendGiftClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The recipient is whatever the search field holds, which may be empty or a partial name.
		String friend = ((TextView) activity.findViewById(R.id.friendlist_search)).getText().toString();
		// 700 brings the chosen gift back to this screen, the same code the profile panel uses.
		activity.startActivityForResult(new Intent(activity, ShopActivity.class).putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER", friend), 700);
	}
}
