/*
 * Observer that treats an Integer -1 argument as a request to close the chat dialog. Any other
 * argument, including null or any other integer, triggers the activity's executeUserAutoMovement
 * instead.
 */
package com.ixnevan.games.songbai;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Observable;
import java.util.Observer;

final class InputDismissObserver implements Observer {
    final MauBinhActivity activity;

    InputDismissObserver(final MauBinhActivity mauBinhActivity) {
        this.activity = mauBinhActivity;
    }

    @Override
    public final void update(final Observable observable, final Object o) {
        // The instanceof check comes before the unboxing, so a non-Integer argument never reaches
        // the cast.
        if (o instanceof Integer && (int) o == -1) {
            // When no chat dialog exists, a -1 notification does nothing at all.
            if (this.activity.chatDialog != null) {
                final InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && this.activity.chatDialog.getCurrentFocus() != null) {
                    // getCurrentFocus may be null here, so the keyboard is only hidden when a view has focus.
                    inputMethodManager.hideSoftInputFromWindow(this.activity.chatDialog.getCurrentFocus().getWindowToken(), 0);
                }
                this.activity.chatDialog.dismiss();
            }
        } else {
            this.activity.executeUserAutoMovement();
        }
    }
}
