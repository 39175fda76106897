package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

/**
 * The seat's cards have brightened: they fade again until the seat is ready.
 */
final class WinTextAnimationListener implements Animation.AnimationListener {
    final LiengSeat seat;

    WinTextAnimationListener(LiengSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This is the only way out of the blink: once the seat is ready, the cards stay bright.
        if (!seat.ready) {
            seat.hideGroup.startAnimation(seat.winAlertAnimation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
