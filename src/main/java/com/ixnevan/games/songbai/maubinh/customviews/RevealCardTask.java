/*
 * Picks two different random hidden cards and slides each toward the other's place for 350 ms. A
 * TranslateAnimation without fill-after does not move the views in the layout, so when it ends
 * each card is drawn at its own place again.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.TranslateAnimation;

/**
 * Swaps two random face-down cards on screen while auto flip is on, then schedules the next swap.
 */
final class RevealCardTask implements Runnable {
	private final GameCardHideGroup group;

	RevealCardTask(final GameCardHideGroup group) {
		this.group = group;
	}

	@Override
	public void run() {
		// With autoFlip off, nothing is animated and setAutoFlip is not called.
		if (group.autoFlip) {
			int first = group.random.nextInt(group.hideCards.length);
			int second = group.random.nextInt(group.hideCards.length);
			// Needs at least two hidden cards: with only one, second always equals first and this
			// loop never ends.
			while (first == second) {
				second = group.random.nextInt(group.hideCards.length);
			}
			// The offset goes from the first card to the second. With lefts of 100 and 250, this
			// card moves +150 in x and the back move is -150.
			TranslateAnimation there = new TranslateAnimation(0, group.hideCards[second].getLeft() - group.hideCards[first].getLeft(),
					0, group.hideCards[second].getTop() - group.hideCards[first].getTop());
			there.setDuration(350);
			group.hideCards[first].startAnimation(there);
			TranslateAnimation back = new TranslateAnimation(0, group.hideCards[first].getLeft() - group.hideCards[second].getLeft(),
					0, group.hideCards[first].getTop() - group.hideCards[second].getTop());
			back.setDuration(350);
			group.hideCards[second].startAnimation(back);
			group.setAutoFlip(true);
		}
	}
}
