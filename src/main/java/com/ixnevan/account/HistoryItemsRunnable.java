/*
 * Turns a history-page response into list rows. It records the page mode on the activity. When the
 * content's error is 0, it either shows the empty state or appends one HistoryItem per JSON item
 * and redraws the list.
 */
package com.ixnevan.account;

import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HistoryItemsRunnable implements Runnable {
    final HistoryPageCallback owner;
    final JsonResponse response;
    HistoryItemsRunnable(HistoryPageCallback owner, JsonResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            JSONObject data = this.response.getObject("data");
            JSONObject content = data.getJSONObject("content");
            // Set before the error check, so the mode changes even when the server reports an
            // error.
            this.owner.activity.setMode(this.owner.page);
            if (content.getInt("error") == 0) {
                JSONArray items = content.getJSONArray("items");
                int count = items.length();
                if (count == 0) {
                    this.owner.activity.showEmptyState();
                } else {
                    this.owner.activity.hideLoading();

                    // Rows already in the adapter are kept; new ones are appended after them.
                    for (int index = 0; index < count; ++index) {
                        this.owner.activity.adapter.add(new HistoryItem(this.owner.activity, items.getJSONObject(index)));
                    }
                    this.owner.activity.adapter.notifyDataSetChanged();
                }

            }
        } catch (JSONException e) {
            // A malformed item is only printed. Rows added before it stay in the adapter, but
            // notifyDataSetChanged is skipped.
            e.printStackTrace();
        }
    }
}
