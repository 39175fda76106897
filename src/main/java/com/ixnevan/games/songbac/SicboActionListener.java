package com.ixnevan.games.songbac;

import android.view.View;

/** History button: shows or hides the strip of the last rounds' dice. */
final class SicboActionListener implements View.OnClickListener {
	final SicboGameActivity activity;

	SicboActionListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Toggles between VISIBLE and GONE; an INVISIBLE strip becomes VISIBLE.
		activity.historyLabel.setVisibility(activity.historyLabel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
