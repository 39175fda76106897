package com.ixnevan.us.profile;

import android.view.View;

/**
 * The "authenticate" (free chips) button: links the player's Facebook account.
 */
final class PlayerHand implements View.OnClickListener {
	final ProfilePanelNew panel;

	PlayerHand(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// On success FadeOutListener hides this button.
		this.panel.authenticateSocialNetwork();
	}
}
