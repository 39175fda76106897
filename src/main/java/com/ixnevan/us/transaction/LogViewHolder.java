package com.ixnevan.us.transaction;

import android.widget.TextView;

/**
 * The text views of one log row.
 */
final class LogViewHolder {
    final LogAdapter adapter;
    TextView status;
    TextView info;
    TextView time;

    /**
     * The byte argument is ignored; only adapter is kept.
     */
    LogViewHolder(LogAdapter adapter, byte unused) {
        this.adapter = adapter;
    }
}
