/*
 * Builds and shows a confirm dialog with no title, telling the user that not every player is ready
 * to start, with a close button and an accept button.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;

import com.ixnevan.customviews.ConfirmDialog;
import com.malaysia.developing.R;

final class ShowConfirmDialogRunnable implements Runnable {
    ShowConfirmDialogRunnable(BaiVietActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConfirmDialog confirmDialog;
        confirmDialog = new ConfirmDialog(this.activity);
        confirmDialog.hideTitle();
        confirmDialog.setMessage(this.activity.getString(R.string.game_start_not_all_ready));
        // Both listeners are given this runnable, and its activity field lets them reach the
        // activity.
        confirmDialog.setNegativeButton(this.activity.getString(R.string.general_close), new CloseConfirmClickListener(this));
        confirmDialog.setPositiveButton(this.activity.getString(R.string.general_accept), new AcceptConfirmClickListener(this));
        Dialog dialog = confirmDialog.create();
        dialog.show();
    }

    final BaiVietActivity activity;
}
