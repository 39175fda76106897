package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import java.util.List;

/** The losing chips are gathered: the table's chips and totals go. */
final class WinnerBetsRunnable implements Runnable {
	final SicboGameActivity activity;
	final List<String> winners;

	WinnerBetsRunnable(SicboGameActivity activity, List<String> winners) {
		this.activity = activity;
		this.winners = winners;
	}

	@Override
	public final void run() {
		((GameChipControllerSongBac) activity.chipController).resetChips();
		activity.betLayout.fadeOutAll();
	}
}
