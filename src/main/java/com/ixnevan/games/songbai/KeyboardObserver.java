/*
 * Reacts to Observable updates. The Integer -1 hides the soft keyboard and closes the chat dialog,
 * and any other data, null included, starts the user's automatic move.
 */
package com.ixnevan.games.songbai;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Observable;
import java.util.Observer;

final class KeyboardObserver implements Observer {
    KeyboardObserver(BaiVietActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // When the data is -1 and no chat dialog exists, nothing happens.
        if(data instanceof Integer && ((Integer)data).intValue() == -1) {
            if(this.activity.chatDialog != null) {
                InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputManager != null) {
                    // The keyboard is hidden only when the dialog has a focused view, because its
                    // window token is needed; the dialog is dismissed either way.
                    View focus = this.activity.chatDialog.getCurrentFocus();
                    if(focus != null) {
                        inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }

                this.activity.chatDialog.dismiss();
            }
        } else {
            this.activity.executeUserAutoMovement();
        }

    }

    final BaiVietActivity activity;
}
