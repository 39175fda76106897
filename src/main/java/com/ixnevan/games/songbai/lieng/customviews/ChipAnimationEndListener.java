package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ChipMoveCallback;
import com.ixnevan.utils.Logger;

/**
 * Listens to the chip image animation that addChip plays from a seat's cash spot to its bet spot.
 * Start and repeat are ignored; when the animation ends, the callback it holds is logged under the
 * GameChipControllerLieng tag.
 */
final class ChipAnimationEndListener implements Animation.AnimationListener {
    final GameChipControllerLieng controller;
    final ChipMoveCallback callback;

    ChipAnimationEndListener(GameChipControllerLieng gamechipcontrollerlieng) {
        controller = gamechipcontrollerlieng;
        callback = null;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The callback is logged by its string form.
        Logger.logWithTag("GameChipControllerLieng",
                (new StringBuilder("onAnimationEnd: ")).append(callback)
                        .toString());
        if (callback != null) {
            ChipMoveCallback current = callback;
        }
    }
}
