/*
 * Fetches one named bitmap of a batch through the shared image cache. When the bitmap is returned
 * at once and this entry is the array's last, it posts BatchDoneRunnable to the UI thread.
 */
package com.ixnevan.games;

import com.ixnevan.object.ImageCache;

import org.json.JSONArray;

final class BatchLoadRunnable implements Runnable {
    final GameActivity activity;
    final int index;
    final JSONArray array;
    final String name;

    BatchLoadRunnable(final GameActivity activity, final int index, final JSONArray array, final String name) {
        this.activity = activity;
        this.index = index;
        this.array = array;
        this.name = name;
    }

    @Override
    public final void run() {
        // A null fetch ends the run here, so completion is only posted from this path when the
        // bitmap is returned immediately.
        if (ImageCache.getInstance().fetchBitmap(new BatchLoadObserver(this), this.name) == null) return;
        // For example, with 5 entries only index 4 can post the completion runnable.
        if (index == array.length() - 1) {
            activity.runOnUiThread(new BatchDoneRunnable(this));
        }
    }
}
