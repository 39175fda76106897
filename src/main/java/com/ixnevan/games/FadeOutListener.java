/*
 * Follows the fade of a toast from FadeOutRunnable; when the animation ends it posts the removal
 * to the activity's handler instead of doing it in the callback.
 */
package com.ixnevan.games;

import android.view.animation.Animation;

/**
 * Removes the faded toast once its animation ends.
 */
final class FadeOutListener implements Animation.AnimationListener {
    final FadeOutRunnable fade;

    FadeOutListener(final FadeOutRunnable fade) {
        this.fade = fade;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The RemoveViewRunnable gets this listener, and through it the runnable and the activity.
        this.fade.activity.handler.post(new RemoveViewRunnable(this));
    }

    /**
     * Only the end matters here.
     */
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
