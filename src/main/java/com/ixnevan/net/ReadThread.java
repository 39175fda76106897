/*
 * Blocks on Packet.read for each frame and passes it to dispatchPacket, looping while the manager
 * reports connected.
 */
package com.ixnevan.net;

import com.ixnevan.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

/** Reads frames from the socket and hands each to the manager until the connection ends. */
final class ReadThread extends Thread {

    final ConnectionManager connectionManager;

    ReadThread(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void run() {
        // The stream is captured once so that a read failure can be matched against the current
        // connection.
        InputStream is = connectionManager.inputStream;
        try {
            while (connectionManager.connected) {
                connectionManager.dispatchPacket(Packet.read(is));
            }
        } catch (IOException e) {
            Logger.logWithTag("Transport", "Read stopped: " + e.getMessage());
            // Only the reader of the current stream reports the loss; the reader of a replaced
            // stream just ends.
            if (is == connectionManager.inputStream) {
                connectionManager.handleConnectionLost();
            }
        }
    }
}
