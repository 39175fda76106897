package com.ixnevan.games.songbai;

import android.widget.TextView;

/**
 * The views of one row of the round-result list.
 */
final class ResultViewHolder {
	/**
	 * The fields stay null until the row's views are looked up and stored here.
	 */
	TextView player;
	TextView money;
	TextView note;
}
