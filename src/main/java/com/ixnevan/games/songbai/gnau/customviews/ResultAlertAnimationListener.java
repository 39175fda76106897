/*
 * After the result image's entry animation ends, shows the image at once and schedules its 300 ms
 * fade-out 600 ms before the MaubinhShowChiDuration resource elapses.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.malaysia.developing.R;

final class ResultAlertAnimationListener implements Animation.AnimationListener{
	final GameResultAlertControllerGnau controller;
	final ImageView view;

	ResultAlertAnimationListener(final GameResultAlertControllerGnau controller,final ImageView view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		controller.handler.post(new ShowImageRunnable(this));
		// Example: a duration of 3000 ms starts the fade at 2400 ms and finishes it at 2700 ms, so
		// the image is gone 300 ms early.
		controller.handler.postDelayed(new FadeOutImageRunnable(this), controller.getResources().getInteger(R.integer.MaubinhShowChiDuration) - 600);
	}
}
