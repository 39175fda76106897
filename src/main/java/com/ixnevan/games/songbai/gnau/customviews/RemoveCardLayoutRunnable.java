/*
 * Removes the given layout from the hand view when run.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.widget.LinearLayout;

final class RemoveCardLayoutRunnable implements Runnable{
	final GnauUserCard card;
	final LinearLayout layout;
	
	RemoveCardLayoutRunnable(final GnauUserCard card,final LinearLayout layout) {
		this.card = card;
		this.layout = layout;
	}

	@Override
	public void run() {
		card.removeView(layout);
	}
}
