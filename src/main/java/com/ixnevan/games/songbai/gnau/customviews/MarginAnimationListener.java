/*
 * Moves a hand card to (x, y) when its slide animation ends and then notifies the observer. While
 * the animation runs, the view's flagged and the hand's revealed flags are true, and
 * PlayerSeat.isAnimating reads the latter.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.customviews.CardView;

import java.util.Observer;

final class MarginAnimationListener implements Animation.AnimationListener{
	final GnauUserCard card;
	final CardView view;
	final Observer observer;
	final float x;
	final float y;
	
	MarginAnimationListener(final GnauUserCard card,final CardView view,final float x,final float y,final Observer observer) {
		this.card = card;
		this.view = view;
		this.x = x;
		this.y = y;
		this.observer = observer;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.flagged = true;
		card.revealed = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// A view animation shifts only the drawing, so the final place is written into the
		// margins; coordinates are truncated, e.g. 12.7 becomes 12.
		para.setMargins((int)x, (int)y, 0, 0);
		view.setLayoutParams(para);
		
		if (observer != null) {
			observer.update(null, null);
		}
		view.flagged = false;
		card.revealed = false;
	}
}
