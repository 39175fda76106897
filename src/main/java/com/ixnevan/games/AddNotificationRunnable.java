/*
 * Wraps one notification item, fixed at construction, so that running it passes the item to
 * showItem on the activity's notification view.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.homenotification.HomeNotificationItem;

final class AddNotificationRunnable implements Runnable {
    final GameActivity activity;
    final HomeNotificationItem notification;
    
    AddNotificationRunnable(final GameActivity activity, final HomeNotificationItem notification) {
        this.activity = activity;
        this.notification = notification;
    }
    
    @Override
    public final void run() {
        this.activity.notification.showItem(this.notification);
    }
}
