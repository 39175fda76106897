package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a chat bubble or emotion has faded out, takes it off the chat container (posted, so the
 * removal does not happen inside the animation callback).
 */
final class ChatFadeListener implements Animation.AnimationListener, Runnable {

	final GameChatController controller;
	final View view;

	ChatFadeListener(final GameChatController controller, final View view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted, so the view is not removed from inside its own animation callback.
		controller.handler.post(this);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void run() {
		// The animation is cleared before removal, so it does not stay attached to the detached
		// view.
		view.clearAnimation();
		controller.chatContainer.removeView(view);
	}
}
