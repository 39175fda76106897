package com.ixnevan.us.transaction;

import org.json.JSONObject;

/**
 * One row of the transaction log: time, description, status text and state (0 is done).
 */
final class LogEntry {
    final String time;
    final String info;
    final String status;
    final int state;

    LogEntry(JSONObject json) {
        this.time = json.optString("time");
        this.info = json.optString("info");
        this.status = json.optString("status");
        // Missing keys give empty strings and state 0, which counts as done.
        this.state = json.optInt("state");
    }
}
