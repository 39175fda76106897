/*
 * Shows or hides a connection warning banner centered at the top of the activity root. The banner
 * TextView is built once, kept on the activity as infoView and reused. With isError set, it gets a
 * message naming lastPlayer, moves to the front of the root and slides down. Otherwise, if shown,
 * it slides back up and its listener takes it out of the layout.
 */
package com.ixnevan.games;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

final class NetworkNotifyRunnable implements Runnable {
    final GameActivity activity;
    final boolean isError;
    
    NetworkNotifyRunnable(final GameActivity activity, final boolean isError) {
        this.activity = activity;
        this.isError = isError;
    }
    
    @Override
    public final void run() {
        final RelativeLayout relativeLayout = (RelativeLayout)this.activity.findViewById(R.id.activity_root);
        // Slides in from one full height above down to its place.
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500L);
        // Mirror of the entry animation: it moves from its place up by its own height over 500 ms.
        final TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimation2.setDuration(500L);
        translateAnimation2.setAnimationListener(new NetworkNotifyAnimationListener(this, relativeLayout));
        // Only the first call builds and styles the view; later calls reuse it and change only its
        // text and position in the layout.
        if (this.activity.infoView == null) {
            (this.activity.infoView = new TextView(this.activity.getApplicationContext())).setBackgroundResource(R.drawable.bg_network_notify_img);
            // Vertical padding is a third of the horizontal, using integer division: an offset of
            // 50 px gives 50 px left and right and 16 px top and bottom.
            final int dimension = this.activity.getResources().getDimensionPixelOffset(R.dimen.dimen50);
            this.activity.infoView.setPadding(dimension, dimension / 3, dimension, dimension / 3);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            this.activity.infoView.setLayoutParams(layoutParams);
            // In this runnable the view is only added in the error branch, which replaces this
            // text first.
            this.activity.infoView.setText("K\u1ebft n\u1ed1i internet c\u1ee7a \u0111i\u1ec7n tho\u1ea1i gi\u00e1n \u0111o\u1ea1n ho\u1eb7c kh\u00f4ng \u1ed5n \u0111\u1ecbnh");
            this.activity.infoView.setTextColor(Color.WHITE);
            this.activity.infoView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            this.activity.infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            this.activity.infoView.setGravity(Gravity.CENTER);
        }
        if (this.isError) {
            this.activity.infoView.setText("K\u1ebft n\u1ed1i c\u1ee7a b\u1ea1n " + this.activity.lastPlayer + " b\u1ecb gi\u00e1n \u0111o\u1ea1n ho\u1eb7c kh\u00f4ng \u1ed5n \u0111\u1ecbnh");
            // Removing before adding avoids adding a view that already has a parent, which throws
            // IllegalStateException. It also puts the banner last, so it draws over the other
            // children.
            relativeLayout.removeView(this.activity.infoView);
            relativeLayout.addView(this.activity.infoView);
            this.activity.infoView.startAnimation(translateAnimation);
        }
        else if (this.activity.infoView.isShown()) {
            this.activity.infoView.startAnimation(translateAnimation2);
        }
    }
}
