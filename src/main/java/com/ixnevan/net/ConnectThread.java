/*
 * Runs one connection attempt on its own thread. On success it starts a top-priority writer thread
 * and a heartbeat thread, then announces the connection. On failure it moves to the next host
 * config and starts a fresh attempt, or reports failure with code 2.
 */
package com.ixnevan.net;

import com.ixnevan.net.api.NotificationHandler;

final class ConnectThread extends Thread {

    final ConnectionManager connectionManager;
    final boolean           reconnect;

    ConnectThread(ConnectionManager connectionManager, boolean reconnect) {
        this.connectionManager = connectionManager;
        this.reconnect = reconnect;
    }

    @Override
    public final void run() {
        if (connectionManager.doConnect(reconnect)) {
            // The writer and heartbeat threads are stored on the manager before they start, so
            // other code holding the manager can reach them.
            Thread thread1 = new WriteThread(connectionManager);
            thread1.setPriority(Thread.MAX_PRIORITY);
            connectionManager.writeThread = thread1;
            connectionManager.writeThread.setPriority(Thread.MAX_PRIORITY);
            connectionManager.writeThread.start();
            connectionManager.heartbeatThread = new HeartbeatThread(connectionManager);
            connectionManager.heartbeatThread.start();
            // Code 0 announces a new connection, 3 a restored one.
            NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION", reconnect ? 3 : 0, "");
            return;
        }
        // Cleared before openConnection, because that method returns at once while connecting is
        // true.
        connectionManager.connecting = false;
        // tryNextHost may replace the stored server. openConnection(false) then starts a new
        // ConnectThread, so failures chain attempts until no host config is valid, which ends in
        // code 2.
        if (connectionManager.tryNextHost(0)) {
            connectionManager.openConnection(false);
        } else {
            NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION", 2, "");
        }
    }
}
