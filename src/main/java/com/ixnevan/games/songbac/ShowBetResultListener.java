package com.ixnevan.games.songbac;

import android.view.View;

/** Bet results button: opens the list of the players and their results. */
final class ShowBetResultListener implements View.OnClickListener {
	final SongBacActivity activity;

	ShowBetResultListener(SongBacActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Only opens the dialog; its rows come from the activity.
		activity.showPlayerListDialog();
	}
}
