/*
 * Listens to the info banner's slide-out animation and removes the activity's info view from the
 * root layout both when the animation starts and when it ends.
 */
package com.ixnevan.games;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class NetworkNotifyAnimationListener implements Animation.AnimationListener {
    final NetworkNotifyRunnable parent;
    final RelativeLayout layout;
    
    NetworkNotifyAnimationListener(final NetworkNotifyRunnable parent, final RelativeLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
        this.layout.removeView(this.parent.activity.infoView);
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation) {
        // removeView has no effect on a view that is no longer a child, so removing again at the
        // end does nothing after the start removal.
        this.layout.removeView(this.parent.activity.infoView);
    }
}
