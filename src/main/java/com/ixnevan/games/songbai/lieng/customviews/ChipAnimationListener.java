/*
 * Keeps the controller, flag, delay, chip view and entry unchanged from construction and hands all
 * five on together to the ChipMoveRunnable queued when the animation finishes. Start and repeat
 * events do nothing.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ChipMoveCallback;

/**
 * Posts a ChipMoveRunnable to the controller's handler once the chip animation ends.
 */
final class ChipAnimationListener implements Animation.AnimationListener {

    final ChipMoveCallback view;
    final ChipEntry callback;
    final boolean flag;
    final GameChipControllerLieng controller;
    final long delayMillis;

    ChipAnimationListener(GameChipControllerLieng gameChipControllerLieng, boolean flag, long delayMillis,
            ChipMoveCallback view, ChipEntry callback) {
        this.controller = gameChipControllerLieng;
        this.flag = flag;
        this.delayMillis = delayMillis;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting queues the move to run after this animation callback returns. The delay is
        // passed into the runnable and is not applied to the post itself.
        controller.handler.post(new ChipMoveRunnable(controller, flag, delayMillis, view, callback));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
