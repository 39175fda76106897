/*
 * Builds one text from the player rows and shows it as a single message on the activity, doing the
 * work on whatever thread it is posted to.
 */
package com.ixnevan.games.songbac;

import java.util.ArrayList;

/** Shows the players' rows [name, amount, result], one a line. */
final class PlayerListUpdater implements Runnable {
	final SongBacActivity activity;
	final ArrayList<String[]> rows;

	PlayerListUpdater(SongBacActivity activity, ArrayList<String[]> rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public final void run() {
		StringBuilder text = new StringBuilder();
		for (String[] row : rows) {
			// Each row needs at least three entries, joined by two spaces; for example
			// ["p1","500","+200"] gives "p1  500  +200".
			text.append(row[0]).append("  ").append(row[1]).append("  ").append(row[2]).append('\n');
		}
		// trim drops the newline after the last row, and an empty row list gives an empty message.
		activity.showMessage(text.toString().trim());
	}
}
