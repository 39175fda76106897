/*
 * After the first animation ends, blinks the hand layout in 200 ms alpha runs and passes the end
 * event to CardListener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class FadeInLayoutListener implements Animation.AnimationListener{
	final GnauUserCard card;
	final LinearLayout layout;
	
	FadeInLayoutListener(final GnauUserCard card,final LinearLayout layout) {
		this.card = card;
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
        // Ten repeats plus the first run make about 2200 ms, finishing on a forward run so the
        // layout ends fully opaque.
        fade.setRepeatCount(10);		
        fade.setRepeatMode(Animation.REVERSE);
        fade.setAnimationListener(new CardListener(this));
        layout.startAnimation(fade);
	}
}
