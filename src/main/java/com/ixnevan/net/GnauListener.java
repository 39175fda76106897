package com.ixnevan.net;

import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.utils.Logger;

/**
 * The connection's own network-status listener: it logs each status. All instances are equal, so a
 * reconnect does not register a second one.
 */
final class GnauListener implements NotificationListener {

    final ConnectionManager connectionManager;

    GnauListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void onNotification(String eventId, int status, String payload) {
        Logger.logWithTag("Transport", "Network: " + NotificationHandler.eventName(status));
    }

    @Override
    public final boolean equals(Object o) {
        // Every instance is equal to every other.
        return o instanceof GnauListener;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the class, so it agrees with equals and all instances hash alike.
        return GnauListener.class.hashCode();
    }
}
