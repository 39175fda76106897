package com.ixnevan.customviews.homenotification;

import android.os.CountDownTimer;
import android.widget.HorizontalScrollView;

/**
 * Scrolls one pixel per tick and turns around when the scroll position stops changing.
 */
final class AutoScrollTimer extends CountDownTimer {
	int lastScrollX = -1;
	final HorizontalScrollView scrollView;
	final HomeNotification owner;
	boolean scrollRight = true;

	AutoScrollTimer(HomeNotification owner, HorizontalScrollView scrollView) {
			// At 20 ms per tick the view moves about 50 px per second.
			super(Long.MAX_VALUE, 20); // set to long maxvalue to make looping, ticks every 20 ms
			this.owner = owner;
			this.scrollView = scrollView;
	}

	@Override
	public final void onTick(long millisInFuture) {
		if (scrollRight) {
			this.scrollView.smoothScrollBy(1, 0);
		}
		else {
			this.scrollView.smoothScrollBy(-1, 0);
		}
	
		// reverse direction once the end has been reached
		if (lastScrollX == this.scrollView.getScrollX()) {
			scrollRight = !scrollRight;
		}
	
		lastScrollX = this.scrollView.getScrollX();
	}

	@Override
	public final void onFinish() {
	}
}
