/*
 * Listener that drives one chip's move to a seat. The start and end of the translate animation
 * each post a runnable to the controller's handler. On end, the chip is put back at its start
 * margins and faded out. The listener holds everything those runnables need, including the cash
 * values precomputed for after the transfer.
 */
package com.ixnevan.customviews.base;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;

final class ChipMoveListener implements Animation.AnimationListener{

	final GameChipController controller;
	final ChipAnimationCallback callback;
	final RelativeLayout.LayoutParams params;
	final int[] startPosition;
	final BetMoney chipView;
	final SeatGeneral fromSeat;
	final SeatGeneral toSeat;
	/**
	 * fromBet and toBet hold the sender's and receiver's cash after the transfer, as computed in
	 * GameChipController.animateChipMove; they are not bet sizes.
	 */
	final long fromBet;
	final long toBet;
	
	ChipMoveListener(final GameChipController controller, final SeatGeneral from, final SeatGeneral to,final long fromBet,final long toBet, final ChipAnimationCallback callback, final RelativeLayout.LayoutParams lp, final int[] sp, final BetMoney dealingChip) {
		this.controller = controller;
		this.fromSeat = from;
		this.toSeat = to;
		this.fromBet = fromBet;
		this.toBet = toBet;
		this.callback = callback;
		this.params = lp;
		this.startPosition = sp;
		this.chipView = dealingChip;
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
		controller.handler.post(new ChipStartRunnable(this));
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		controller.handler.post(new ChipEndRunnable(this));
		// The callback runs now, before the ChipEndRunnable posted just above gets to execute.
		if (this.callback != null) {
			this.callback.onChipAnimationEnd();
		}
		
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// startPosition is the same array that set the chip's original margins, so this restores
		// its placement before the move. After a 500 ms pause the chip then fades out over 300 ms.
		params.setMargins(startPosition[0], startPosition[1], 0, 0);
		chipView.setLayoutParams(params);
		AlphaAnimation aniAlpha = new AlphaAnimation(1f, 0f);
		aniAlpha.setDuration(300);
		aniAlpha.setAnimationListener(new ChipFadeListener(this));
		aniAlpha.setStartOffset(500);
		chipView.startAnimation(aniAlpha);
		
	}
	
	
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}
	
}
