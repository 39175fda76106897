package com.ixnevan.games.songbac.customviews;

import android.os.CountDownTimer;
import android.view.View;

/** Blinks the border of a bet holder for three seconds, then hides it. */
final class BetCountDownTimer extends CountDownTimer {
	final ButtonBetLongHo holder;

	BetCountDownTimer(ButtonBetLongHo holder) {
		// 3000 ms at 300 ms ticks toggles the border about ten times; onFinish always hides it.
		super(3000, 300);
		this.holder = holder;
	}

	@Override
	public final void onTick(long left) {
		holder.border.setVisibility(holder.border.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public final void onFinish() {
		holder.border.setVisibility(View.INVISIBLE);
	}
}
