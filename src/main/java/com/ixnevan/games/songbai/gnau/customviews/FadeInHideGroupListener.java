/*
 * Chains a blink onto a finished animation: the layout fades from transparent to opaque over 200
 * ms, then plays 10 more times, reversing each time.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class FadeInHideGroupListener implements Animation.AnimationListener{
	final GameCardHideGroup group;
	final LinearLayout layout;
	
	FadeInHideGroupListener(final GameCardHideGroup group,final LinearLayout layout) {
		this.group = group;
		this.layout = layout;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
        AlphaAnimation fade = new AlphaAnimation(0, 1); 
        
        fade.setDuration(200); 
        // Eleven runs in all, about 2200 ms; the last run goes forward, so the layout ends opaque
        // before RemoveLayoutAnimationListener gets the end event.
        fade.setRepeatCount(10);		
        fade.setRepeatMode(Animation.REVERSE);
        fade.setAnimationListener(new RemoveLayoutAnimationListener(this));
        layout.startAnimation(fade);
	}
}
