package com.ixnevan.net;

/** A request waiting for its reply: the callback and the time it was sent. */
final class ListenerEntry {

    final ResponseCallback callback;
    /**
     * This must use the System.currentTimeMillis clock, since BackgroundThread compares it against
     * that clock.
     */
    final long time;

    ListenerEntry(ResponseCallback callback, long time) {
        this.callback = callback;
        this.time = time;
    }
}
