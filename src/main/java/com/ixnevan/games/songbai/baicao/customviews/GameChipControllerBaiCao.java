/*
 * Moves chips between a seat and the pot. Positive amounts use the poker behaviour, negative
 * amounts animate chips from the seat's cash position to the total-bet view, and zero does
 * nothing.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChipAnimationCallback;
import com.ixnevan.games.songbai.poker.customviews.GameChipControllerPoker;
import com.ixnevan.utils.Logger;

public class GameChipControllerBaiCao extends GameChipControllerPoker {

	public GameChipControllerBaiCao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	public GameChipControllerBaiCao(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void sendChipToPlayer(SeatGeneral to, long amount, long totalAmount, ChipAnimationCallback callback, boolean animate)
	{
		if (amount > 0)
		{
			super.sendChipToPlayer(to, amount, totalAmount, callback, animate);
		}
		else if (amount < 0 && amount != 0)
		{
			// A negative amount means chips are collected from the seat: -500 becomes 500 and
			// travels from the seat to totalBetView.
			amount = Math.abs(amount);

			if (to == null)
			{
                Logger.logWithTag("GameChipControllerBaiCao", "getChipFromPlayer: to is null");
				return;
			}

			// Get player cash chips position
			final int[] fromLocation = to.getCashLocation();

			final int[] toLocation = new int[2];
			this.totalBetView.getLocationOnScreen(toLocation);

			// No destination seat is passed; ChipCollectCallback gets the controller and the
			// absolute amount.
			animateChipMove(fromLocation, toLocation, amount, to, null, new ChipCollectCallback(this, amount), animate);
		}
	}
}
