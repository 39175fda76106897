package com.ixnevan.net;

import com.ixnevan.utils.Logger;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the queued packets to the socket in order. It stops once its connection is replaced (a new
 * output stream), so that it takes no packet meant for the next connection's writer.
 */
final class WriteThread extends Thread {

    final ConnectionManager connectionManager;

    WriteThread(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void run() {
        // The stream is captured so that this writer serves one connection only.
        OutputStream os = connectionManager.outputStream;
        try {
            while (connectionManager.isCurrent(os)) {
                Packet packet;
                synchronized (connectionManager.packetQueue) {
                    // Waits in a loop until a packet is queued or the connection is replaced,
                    // which also covers spurious wakeups.
                    while (connectionManager.isCurrent(os) && connectionManager.packetQueue.isEmpty()) {
                        connectionManager.packetQueue.wait();
                    }
                    if (!connectionManager.isCurrent(os)) {
                        connectionManager.packetQueue.notifyAll(); // a notify meant for the new writer
                        return;
                    }
                    // Taking the head keeps packets in queue order. The write happens after the
                    // lock is released, so queuing is not blocked by the socket.
                    packet = connectionManager.packetQueue.remove(0);
                }
                os.write(packet.toBytes());
                os.flush();
                // Recorded only after a successful flush.
                connectionManager.lastSendTime = System.currentTimeMillis();
            }
        } catch (InterruptedException e) {
            // An interrupt ends the writer without reporting the connection as lost.
            Logger.logWithTag("Transport", "Writer interrupted");
        } catch (IOException e) {
            Logger.logWithTag("Transport", "Write failed: " + e.getMessage());
            // Reported only if this stream is still the current one, as in ReadThread.
            if (os == connectionManager.outputStream) {
                connectionManager.handleConnectionLost();
            }
        }
    }
}
