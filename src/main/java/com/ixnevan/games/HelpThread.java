/*
 * Background thread that loads help images through the activity's loginAsGuest and shows them in
 * the help view on the UI thread. If none come back, or the view is no longer visible, it hides
 * the view instead. It also wakes a thread waiting on the helpButton monitor.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.ixnevan.games.songbac.customviews.ViewHelp;

import java.util.ArrayList;

final class HelpThread extends Thread {
    final GameActivity activity;
    final ViewHelp helpView;
    
    HelpThread(final GameActivity activity, final ViewHelp helpView) {
        this.activity = activity;
        this.helpView = helpView;
    }
    
    @Override
    public final void run() {
        final ArrayList<Pair<Integer, Bitmap>> loginAsGuest = this.activity.loginAsGuest();
        // The visibility check skips showing images when the help view was hidden while they were
        // loading.
        if (loginAsGuest == null || this.helpView.getVisibility() != View.VISIBLE) {
            this.activity.runOnUiThread((Runnable)new HideHelpRunnable(this));
            synchronized (this.activity.helpButton) {
                this.activity.helpButton.notify();
            }
        }
        else {
            this.activity.runOnUiThread((Runnable)new ShowHelpRunnable(this, loginAsGuest));
        }
    }
}
