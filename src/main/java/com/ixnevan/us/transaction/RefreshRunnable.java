package com.ixnevan.us.transaction;

/**
 * Shows the rows that a log page added, on the UI thread.
 */
final class RefreshRunnable implements Runnable {
    final LogCallback callback;
    final java.util.List<LogEntry> entries;

    RefreshRunnable(LogCallback callback, java.util.List<LogEntry> entries) {
        this.callback = callback;
        this.entries = entries;
    }

    @Override
    public final void run() {
        // Appends and never replaces: each page adds its rows after the rows already shown.
        callback.adapter.items.addAll(entries);
        callback.adapter.notifyDataSetChanged();
    }
}
