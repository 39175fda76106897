package com.ixnevan.games.songbac;

import android.view.View;

/** Opens the list of the players outside the seats. */
final class ShowOutPlayersClickListener implements View.OnClickListener {
	final SicboGameActivity activity;

	ShowOutPlayersClickListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The tapped view is not used; only the dialog opens.
		activity.showPlayerListDialog();
	}
}
