/*
 * Closes a dialog once a network notification arrives with state 2, 3 or 4, then unregisters
 * itself so it acts only once.
 */
package com.ixnevan.account;

import android.app.Dialog;

import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.NotificationListener;

final class NetworkNotificationListener implements NotificationListener {
    final BaseActivity activity;
    final Dialog dialog;

    NetworkNotificationListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onNotification(String type, int state, String message) {
        if (type.equals("NETWORK_NOTIFICATION")) {
            // Other types and states are ignored, and the listener stays registered until one of
            // these states arrives.
            switch (state) {
                case 2:
                case 3:
                case 4:
                    try {
                        // A failure to dismiss is only printed, so the unregister step below still
                        // runs.
                        this.dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NotificationHandler.getInstance().unregister(type, this);
                default:
            }
        }
    }
}
