package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.net.api.AccountRequest;

/**
 * The lock button: while its request runs the button is disabled; the reply
 * ({@link ButtonStateListener}) flips the lock and enables it again.
 */
final class CardListener implements View.OnClickListener {
	final BaiVietActivity activity;

	CardListener(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The button stays disabled until the reply, so a second tap cannot send another request.
		activity.lockButton.setEnabled(false);
		// Index 0 asks for true and any other index asks for false.
		AccountRequest.sendAccountFlag(new ButtonStateListener(this), activity.selectedIndex == 0);
	}
}
