package com.ixnevan.games.songbac;

import android.view.View;

/** A tap on the history strip hides it. */
final class HistoryClickListener implements View.OnClickListener {
	final SicboGameActivity activity;

	HistoryClickListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// GONE also frees the strip's space in the layout.
		view.setVisibility(View.GONE);
	}
}
