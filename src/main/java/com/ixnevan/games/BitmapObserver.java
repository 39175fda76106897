/*
 * Takes a bitmap delivered later by an Observable and adds it to the parent runnable's list as a
 * (0, bitmap) pair. It then wakes one thread waiting on the parent's lock.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.Observable;
import java.util.Observer;

final class BitmapObserver implements Observer {
    final LoadBitmapRunnable parent;
    
    BitmapObserver(final LoadBitmapRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public final void update(final Observable observable, final Object o) {
        this.parent.list.add(new Pair(0, (Bitmap)o));
        synchronized (this.parent.lock) {
            this.parent.lock.notify();
        }
    }
}
