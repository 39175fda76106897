package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.net.api.FriendRequest;

/**
 * "Make friend": sends a friend invitation to the shown player (INV::2) once; the screen's reply
 * handler shows a refusal.
 */
final class MakeFriendClickListener implements View.OnClickListener {
	final ProfilePanelNew panel;

	MakeFriendClickListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// Disabled before sending so repeated taps send one invitation; the button stays disabled.
		view.setEnabled(false);
		FriendRequest.sendMakeFriend(this.panel.activity.responseCallback, this.panel.userId);
	}
}
