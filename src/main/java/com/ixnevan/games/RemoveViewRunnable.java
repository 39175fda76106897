/*
 * Detaches the faded toast from the root layout and marks it GONE, reaching both through
 * FadeOutListener's FadeOutRunnable.
 */
package com.ixnevan.games;

import android.view.View;

final class RemoveViewRunnable implements Runnable {
    final FadeOutListener parent;
    
    RemoveViewRunnable(final FadeOutListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        this.parent.fade.activity.rootLayout.removeView(this.parent.fade.view);
        this.parent.fade.view.setVisibility(View.GONE);
    }
}
