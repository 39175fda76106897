/*
 * Makes the activity's help button visible; it changes a view, so it is meant to run on the UI
 * thread.
 */
package com.ixnevan.games;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    final GameActivity activity;
    
    ShowLoadingRunnable(final GameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.helpButton.setVisibility(View.VISIBLE);
    }
}
