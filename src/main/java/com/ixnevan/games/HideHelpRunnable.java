/*
 * Hides the help view with GONE so it takes no layout space; when AppConfig.debugMode is set it
 * also shows a long "No help" toast.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Toast;

import com.ixnevan.utils.AppConfig;

final class HideHelpRunnable implements Runnable {
    final HelpThread parent;
    
    HideHelpRunnable(final HelpThread parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        this.parent.helpView.setVisibility(View.GONE);
        if (AppConfig.debugMode) {
            Toast.makeText(this.parent.activity.app, "No help", Toast.LENGTH_LONG).show();
        }
    }
}
