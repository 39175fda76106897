package com.ixnevan.customviews.homenotification;

import android.view.View;

/**
 * When the current item has left, hides the banner and removes the item.
 */
final class HideAfterAnimation implements OnHideListener, Runnable {
	final HomeNotification owner;

	HideAfterAnimation(HomeNotification owner) {
		this.owner = owner;
	}

	@Override
	public final void onHide() {
		// Hidden at once, while the item's removal waits for the posted run.
		owner.setVisibility(View.GONE);
		// Posted, since a view must not be removed while its own animation is ending.
		HomeNotification.postOnHandler(owner, this);
	}

	@Override
	public final void run() {
		HomeNotification.removeCurrentView(owner);
		HomeNotification.clearCurrent(owner);
	}
}
