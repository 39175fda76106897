/*
 * Handles the reply to one page request made by LogAdapter.loadPage. On success it parses at most
 * ten rows from data.content, advances the adapter's page and posts the rows to the UI handler. It
 * also switches the loading indicator on or off, depending on whether an extra row came back.
 */
package com.ixnevan.us.transaction;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class LogCallback implements ResponseCallback {
    final LogAdapter adapter;

    LogCallback(final LogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(final JsonResponse jsonResponse) throws JSONException {
        // Only the newest request may change adapter state; replies from before a type change stop
        // here.
        if (adapter.pending != this) {
            return;
        }
        adapter.requesting = false;
        JSONArray jsonArray = jsonResponse.getObject("data").getJSONArray("content");
        int len = jsonArray.length();
        // more rows than a page means another page is available
        if (len > 10) {
            // For example, 11 rows keep 10 and leave loading on, while 7 rows keep all 7 and stop
            // loading.
            len = 10;
            adapter.startLoading();
        } else {
            adapter.stopLoading();
        }
        // The rows reach the list on the UI thread, where the list reads them.
        java.util.ArrayList<LogEntry> entries = new java.util.ArrayList<LogEntry>();
        for (int i = 0; i < len; i++) {
            LogEntry entry = new LogEntry(jsonArray.getJSONObject(i));
            entries.add(entry);
        }
        adapter.nextPage();
        adapter.handler.post(new RefreshRunnable(this, entries));
    }

    @Override
    public final void onFailure(String msg, int errorCode) {

    }

    @Override
    public final void onError(String msg, int errorCode) {
        if (adapter.pending != this) {
            return;
        }
        // Loading stops and the flag clears, so a later loadPage can try again.
        adapter.stopLoading();
        adapter.requesting = false;
    }
}
