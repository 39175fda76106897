/*
 * Plays a fly-away effect on an experience alert: it rises and fades out together over 2 seconds.
 * The two animations run in one AnimationSet. The listener sits on the fade, and its
 * RemoveAlertRunnable takes the alert out of the root layout.
 */
package com.ixnevan.games;

import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ixnevan.customviews.game.GameAlertExp;

final class FlyUpRunnable implements Runnable {
    final GameActivity activity;
    final GameAlertExp alert;

    FlyUpRunnable(final GameActivity activity, final GameAlertExp alert) {
        this.activity = activity;
        this.alert = alert;
    }

    @Override
    public final void run() {
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        final AnimationSet set = new AnimationSet(false);
        // Rises 70 dp (converted to pixels for the current display) from where it stands.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, this.activity.getResources().getDisplayMetrics()));
        // Both parts last 2000 ms, so the rise and the fade end together and the listener's end
        // callback covers the whole effect.
        translateAnimation.setDuration(2000L);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000L);
        alphaAnimation.setAnimationListener(new FlyUpListener(this));
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        this.alert.startAnimation(set);
    }
}
