package com.ixnevan.customviews.homenotification;

/**
 * When the current item has left, replaces it by the next item.
 */
final class ShowAfterAnimation implements OnHideListener, Runnable {
	final HomeNotification owner;
	final HomeNotificationItem item;

	ShowAfterAnimation(HomeNotification owner, HomeNotificationItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onHide() {
		// Posted, since a view must not be removed while its own animation is ending.
		HomeNotification.postOnHandler(owner, this);
	}

	@Override
	public final void run() {
		HomeNotification.removeCurrentView(owner);
		HomeNotification.clearCurrent(owner);
		// The next item is added only after the old view has been removed and the current item
		// cleared.
		owner.addItemView(item);
	}
}
