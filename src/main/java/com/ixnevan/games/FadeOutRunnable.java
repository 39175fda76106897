/*
 * Fades a game toast from opaque to transparent over 3000 ms and attaches FadeOutListener, whose
 * RemoveViewRunnable later detaches the toast from the root layout.
 */
package com.ixnevan.games;

import android.view.animation.AlphaAnimation;

import com.ixnevan.customviews.game.GameToast;

final class FadeOutRunnable implements Runnable {
    final GameActivity activity;
    final GameToast view;
    
    FadeOutRunnable(final GameActivity activity, final GameToast view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public final void run() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(3000L);
        alphaAnimation.setAnimationListener(new FadeOutListener(this));
        this.view.startAnimation(alphaAnimation);
    }
}
