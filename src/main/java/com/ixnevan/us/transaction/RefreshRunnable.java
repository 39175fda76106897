package com.ixnevan.us.transaction;

/**
 * Shows the rows that a log page added, on the UI thread.
 */
final class RefreshRunnable implements Runnable {
    final LogCallback callback;

    RefreshRunnable(LogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.adapter.notifyDataSetChanged();
    }
}
