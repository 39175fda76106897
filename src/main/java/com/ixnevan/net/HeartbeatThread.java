/*
 * Keeps the connection alive. Every INTERVAL it records lastPingTime and calls sendPing, and it
 * stops once the output stream captured at start is no longer current.
 */
package com.ixnevan.net;

import java.io.OutputStream;

/** Sends a ping at a fixed interval while the connection it was started for is up. */
final class HeartbeatThread extends Thread {

    /**
     * Fifteen seconds between pings, in milliseconds.
     */
    static final long INTERVAL = 15000L;

    final ConnectionManager connectionManager;

    HeartbeatThread(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void run() {
        OutputStream os = connectionManager.outputStream;
        while (connectionManager.isCurrent(os)) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
            // Checked again after the sleep because the connection may have been replaced
            // meanwhile, and a stale thread then sends nothing.
            if (connectionManager.isCurrent(os)) {
                connectionManager.lastPingTime = System.currentTimeMillis();
                connectionManager.sendPing();
            }
        }
    }
}
