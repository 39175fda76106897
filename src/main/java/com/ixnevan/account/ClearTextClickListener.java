/*
 * Click handler for a clear button that empties the text field held by the given watcher.
 */
package com.ixnevan.account;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final ClearableTextWatcher watcher;
    final RegisterActivity activity;

    ClearTextClickListener(ClearableTextWatcher watcher, RegisterActivity activity) {
        this.watcher = watcher;
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        // Acts on the watcher's own field, so one listener class serves any clearable input.
        this.watcher.input.setText("");
    }
}
