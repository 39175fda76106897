/*
 * Gathers the chips bet at each seat into the total-bet view, optionally animating each chip
 * across the screen; ChipGatherAnimationListener and ChipGatherRunnable finish each chip, and only
 * the last one writes the total and calls back.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import com.ixnevan.customviews.base.ChipMoveCallback;
import com.ixnevan.games.songbai.lieng.customviews.ChipEntry;
import com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Vector;

public class GameChipControllerPoker extends GameChipControllerLieng {
	public GameChipControllerPoker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void animateChips(final ChipMoveCallback callback, final boolean useAnimation) {
		// The running total starts from the amount already shown and grows chip by chip, so each
		// chip carries the sum up to itself: with 100 shown and chips of 50 and 30, the runnables
		// get 150 and 180, and only the last, 180, is written.
		final long[] totalSum = new long[] {totalBetView.getTotal()};
		boolean droppedAnyChip = false;
		Enumeration<ChipEntry> setKeys = this.chipEntries.elements();
		Vector<ChipEntry> processingEntries = new Vector<ChipEntry>();
		// Copy all entries with a non-zero amount to the vector
		while (setKeys.hasMoreElements()) {
			ChipEntry next = setKeys.nextElement();
			// Zero-amount entries are neither animated nor removed.
			if (0 != next.amount) processingEntries.add(next);
		}
		
		for (int i = 0; i < processingEntries.size(); i++) {
			ChipEntry entry = processingEntries.elementAt(i);
			final boolean isLast = (i == processingEntries.size() - 1) ? true : false;
			totalSum[0] += entry.amount;
			if (!droppedAnyChip) droppedAnyChip = true;
			
			int[] location = new int[2];
			entry.chipView.getLocationOnScreen(location);
			// A chip reported at (0, 0) starts from the total view's own position, giving a zero
			// move.
			if ((0 == location[0]) && (0 == location[1])) totalBetView.getLocationOnScreen(location);
			
			// We will have a translate animation from the chip location to the totalview location
			int[] endLocation = new int[2];
			totalBetView.getLocationOnScreen(endLocation);

			if (!useAnimation) {
				// If we are not showing animation, just set the total bet view here
				ChipEntry processingEntry = entry;
				handler.post(new ChipGatherRunnable(this, isLast, totalSum[0],callback, processingEntry));
			} else {
				TranslateAnimation animation = new TranslateAnimation(0, endLocation[0] - location[0], 0, endLocation[1] - location[1]);
				animation.setDuration(this.getContext().getResources().getInteger(R.integer.GatherChipDuration));
				animation.setAnimationListener(new ChipGatherAnimationListener(this, isLast, totalSum[0], callback, entry));
				entry.chipView.startAnimation(animation);
			}
		}
		
		// With no non-zero chips the callback fires at once on the calling thread, since no
		// runnable will.
		if (!droppedAnyChip) 
			if (callback != null) callback.onComplete();
	}
}
