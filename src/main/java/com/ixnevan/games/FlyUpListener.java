/*
 * Follows the rise of an exp alert from FlyUpRunnable; when the animation ends it posts the
 * removal to the activity's handler instead of doing it in the callback.
 */
package com.ixnevan.games;

import android.view.animation.Animation;

/**
 * Removes the alert that flew up once its animation ends.
 */
final class FlyUpListener implements Animation.AnimationListener {
    final FlyUpRunnable flyUp;

    FlyUpListener(final FlyUpRunnable flyUp) {
        this.flyUp = flyUp;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The RemoveAlertRunnable gets this listener, and through it the runnable and the
        // activity.
        this.flyUp.activity.handler.post(new RemoveAlertRunnable(this));
    }

    /**
     * Start and repeat need no action.
     */
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
