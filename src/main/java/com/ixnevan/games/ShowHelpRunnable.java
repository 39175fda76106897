/*
 * Passes the help images loaded by HelpThread to the help view; it is posted to the UI thread
 * because it changes a view.
 */
package com.ixnevan.games;

import java.util.ArrayList;

final class ShowHelpRunnable implements Runnable {
    final HelpThread parent;
    final ArrayList list;
    
    ShowHelpRunnable(final HelpThread parent, final ArrayList list) {
        this.parent = parent;
        this.list = list;
    }
    
    @Override
    public final void run() {
        this.parent.helpView.setImages(this.list);
    }
}
