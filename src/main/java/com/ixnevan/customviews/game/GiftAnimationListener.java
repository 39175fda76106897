package com.ixnevan.customviews.game;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.ShopItem;

/**
 * When the flying gift lands, the target seat shows it as its gift and the flying image is taken
 * off the controller (posted, outside the animation callback).
 */
final class GiftAnimationListener implements Animation.AnimationListener, Runnable {

	final GameGiftController controller;
	final SeatGeneral to;
	final ShopItem item;
	final WindowManager wm;
	final ImageView giftView;

	GiftAnimationListener(final GameGiftController controller, final SeatGeneral to, final ShopItem item, final WindowManager wm,
			final ImageView giftView) {
		this.controller = controller;
		this.to = to;
		this.item = item;
		this.wm = wm;
		this.giftView = giftView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted, so the seat update and the removal run after the animation callback returns.
		controller.handler.post(this);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void run() {
		// The seat shows the gift before the flying image is removed, so the gift stays in view.
		to.setGift(item, wm);
		// The animation is cleared before removal, so it is not left on the detached image.
		giftView.clearAnimation();
		controller.removeView(giftView);
	}
}
