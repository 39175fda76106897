package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.View;

/** Reset button: takes back the user's bets of the round (action 4). */
final class ResetClickListener implements View.OnClickListener {
	final GameActionControlsSicbo controls;

	ResetClickListener(GameActionControlsSicbo controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Sends 0 as amount; the selected chip does not matter here.
		controls.listener.onAction(4, 0);
	}
}
