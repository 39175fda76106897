package com.ixnevan.customviews.homenotification;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pauses the carousel's auto scroll while a finger is on it, so the player can drag it, and
 * resumes it on release. The touch is left to the scroll view.
 */
final class ScrollTouchListener implements View.OnTouchListener {
	final HomeNotification owner;

	ScrollTouchListener(HomeNotification owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.stopScroll();
				break;
			case MotionEvent.ACTION_UP:
			// CANCEL resumes too, so a touch taken over by a parent does not leave the scroll
			// stopped.
			case MotionEvent.ACTION_CANCEL:
				owner.startScroll();
				break;
		}
		// Returning false passes the event on to the scroll view, so dragging still works.
		return false;
	}
}
