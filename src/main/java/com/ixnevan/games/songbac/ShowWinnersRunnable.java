/*
 * Puts the winners' names, joined by commas, in the activity's alert text and shows it.
 */
package com.ixnevan.games.songbac;

import android.text.TextUtils;
import android.view.View;
import java.util.List;

/** Names the round's winners over the table. */
final class ShowWinnersRunnable implements Runnable {
	final SicboGameActivity activity;
	final List<String> winners;

	ShowWinnersRunnable(SicboGameActivity activity, List<String> winners) {
		this.activity = activity;
		this.winners = winners;
	}

	@Override
	public final void run() {
		// An empty list leaves the alert untouched, neither cleared nor shown; ["a","b"] shows "a,
		// b".
		if (!winners.isEmpty()) {
			activity.alertMessage.setText(TextUtils.join(", ", winners));
			activity.alertMessage.setVisibility(View.VISIBLE);
		}
	}
}
