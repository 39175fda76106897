package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.CardGroup;

/**
 * The server's answer to the submitted rows: they are shown with their hand names and the table waits for the compare (re-arrange button).
 */
final class CardSetsResultTask extends CardSetsTask {

	CardSetsResultTask(final MauBinhActivity activity, final int code, final String message, final CardGroup[] groups) {
		// The rows are locked, and the bar goes to type 8 instead of auto-arrange's movable type
		// 7.
		super(activity, code, message, groups, false, 8);
	}
}
