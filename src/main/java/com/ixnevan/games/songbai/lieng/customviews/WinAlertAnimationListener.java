package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

/**
 * The seat's cards have faded: they brighten again, so that they blink while the seat waits.
 */
final class WinAlertAnimationListener implements Animation.AnimationListener {
    final LiengSeat seat;

    WinAlertAnimationListener(LiengSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This restarts with no check; the blink stops only in WinTextAnimationListener, which
        // checks seat.ready.
        seat.hideGroup.startAnimation(seat.winTextAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
