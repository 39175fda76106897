package com.ixnevan.net;

/** Sends a ping at a fixed interval while the connection is up. */
final class HeartbeatThread extends Thread {

    static final long INTERVAL = 15000L;

    final ConnectionManager connectionManager;

    HeartbeatThread(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void run() {
        while (connectionManager.connected) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
            if (connectionManager.connected) {
                connectionManager.lastPingTime = System.currentTimeMillis();
                connectionManager.sendPing();
            }
        }
    }
}
