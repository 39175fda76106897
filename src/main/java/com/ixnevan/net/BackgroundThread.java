/*
 * Expires pending requests. Once a second, while the manager stays connected, it removes from the
 * listeners map each ListenerEntry sent more than socketTimeout milliseconds ago.
 */
package com.ixnevan.net;

import java.util.Iterator;

/** Drops the pending requests that had no reply within the socket timeout. */
final class BackgroundThread extends Thread {

    final ConnectionManager connectionManager;

    BackgroundThread(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void run() {
        while (connectionManager.connected) {
            // An entry is stale when it was sent before now minus the timeout: with a timeout of
            // 30000 at now 100000, entries older than 70000 go.
            long oldest = System.currentTimeMillis() - connectionManager.socketTimeout;
            synchronized (connectionManager.listeners) {
                // Removing through the iterator while holding the map's lock keeps this loop free
                // of ConcurrentModificationException.
                Iterator<ListenerEntry> it = connectionManager.listeners.values().iterator();
                while (it.hasNext()) {
                    if (it.next().time < oldest) it.remove();
                }
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at once, even while still connected.
                return;
            }
        }
    }
}
