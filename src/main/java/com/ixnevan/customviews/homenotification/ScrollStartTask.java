package com.ixnevan.customviews.homenotification;

/**
 * Starts the carousel's auto scroll once its scroll view is laid out.
 */
final class ScrollStartTask implements Runnable {
	final HomeNotification owner;

	ScrollStartTask(HomeNotification owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Run through a post, so the scroll starts after layout has given the view its size.
		owner.startScroll();
	}
}
