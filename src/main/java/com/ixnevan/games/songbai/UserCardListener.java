package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.CardsArrangedListener;

/**
 * The table's listener on the user's arranging panel.
 */
final class UserCardListener implements CardsArrangedListener {
	final MauBinhActivity activity;

	/**
	 * No methods are implemented here, so CardsArrangedListener can have no abstract method left
	 * for this class.
	 */
	UserCardListener(final MauBinhActivity activity) {
		this.activity = activity;
	}
}
