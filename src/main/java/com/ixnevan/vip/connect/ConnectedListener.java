/*
 * One-shot listener for GameConnector: on a NETWORK_NOTIFICATION with status 0 it registers the
 * device, asks for a session, then unregisters itself so later notifications do not repeat the
 * login. Other statuses keep it registered.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.net.api.ServiceRequests;

final class ConnectedListener implements NotificationListener {
    final GameConnector connector;

    ConnectedListener(GameConnector gameConnector) {
        this.connector = gameConnector;
    }

    @Override
    public final void onNotification(String str, int i, String str2) {
        if (str.equals("NETWORK_NOTIFICATION") && i == 0) {
            ServiceRequests.registerDevice(connector.activity.getApplicationContext());
            try {
                connector.requestSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even when requestSession throws, because that exception is caught and
            // printed above.
            NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
        }
    }
}
