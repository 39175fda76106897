/*
 * Shows the game's help from the SongBac activity when the help button is clicked.
 */
package com.ixnevan.games.songbac;

import android.view.View;

/** Help button: shows the game's help. */
final class HelpButtonListener implements View.OnClickListener {
	final SongBacActivity activity;

	HelpButtonListener(SongBacActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showHelp();
	}
}
