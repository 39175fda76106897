package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;

/**
 * The hand label has stopped blinking: it is taken off the hidden-card group.
 */
final class RemoveLayoutAnimationListener implements Animation.AnimationListener {
	final FadeInHideGroupListener listener;

	RemoveLayoutAnimationListener(final FadeInHideGroupListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This is posted so the layout is not taken off its group while the group is still running
		// the animation callback.
		listener.group.post(new RemoveLayoutRunnable(listener.group, listener.layout));
	}
}
