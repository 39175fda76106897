/*
 * Fetches one bitmap from the shared image cache into a shared list as a (0, bitmap) pair, then
 * wakes one waiter on lock. If the cache returns it at once, this runnable does that; otherwise
 * BitmapObserver does the same in update.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.util.Pair;

import com.ixnevan.object.ImageCache;

import java.util.ArrayList;

final class LoadBitmapRunnable implements Runnable {
    final GameActivity activity;
    final ArrayList list;
    /**
     * The waiter must wait on this same String instance, since notify only wakes threads waiting
     * on that object's monitor.
     */
    final String lock;
    final String url;
    
    LoadBitmapRunnable(final GameActivity activity, final ArrayList list, final String lock, final String url) {
        this.activity = activity;
        this.list = list;
        this.lock = lock;
        this.url = url;
    }
    
    @Override
    public final void run() {
        final Bitmap fetchBitmap = ImageCache.getInstance().fetchBitmap(new BitmapObserver(this), this.url);
        if (fetchBitmap != null) {
            this.list.add(new Pair(0, fetchBitmap));
            synchronized (this.lock) {
                this.lock.notify();
            }
        }
    }
}
