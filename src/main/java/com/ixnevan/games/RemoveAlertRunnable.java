/*
 * Detaches the experience alert of the fly-up effect from the root layout and marks it GONE,
 * reaching both through FlyUpListener's FlyUpRunnable.
 */
package com.ixnevan.games;

import android.view.View;

final class RemoveAlertRunnable implements Runnable {
    final FlyUpListener parent;
    
    RemoveAlertRunnable(final FlyUpListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        this.parent.flyUp.activity.rootLayout.removeView(this.parent.flyUp.alert);
        this.parent.flyUp.alert.setVisibility(View.GONE);
    }
}
