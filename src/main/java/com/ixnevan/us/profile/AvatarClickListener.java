package com.ixnevan.us.profile;

import android.view.View;

/**
 * The player's own avatar (clickable only on his own profile): the screen offers a new avatar.
 */
final class AvatarClickListener implements View.OnClickListener {
	final ProfilePanelNew panel;

	AvatarClickListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// The screen behind callbacks decides what to offer.
		this.panel.callbacks.onEditAvatar();
	}
}
