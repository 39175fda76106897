/*
 * Builds the end-of-game result dialog: a list of result rows inside a ConfirmDialog, sized to the
 * number of rows and shown only while the activity is not finishing. Once shown, the dialog is
 * stored on the activity and can be closed by its close button or by a DismissDialogTimer after 28
 * seconds.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;

final class ShowResultDialogRunnable implements Runnable {
    ShowResultDialogRunnable(BaiVietActivity activity, ArrayList results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void run() {
        ConfirmDialog confirmDialog;
        confirmDialog = new ConfirmDialog(this.activity);
        View content = View.inflate(this.activity.getApplicationContext(), R.layout.dialog_game_baiviet_result, (ViewGroup)null);
        ListView board = (ListView)content.findViewById(R.id.lst_board);
        View closeButton = content.findViewById(R.id.btn_close);
        // Each element of results must be a String[] row, because ResultListAdapter reads them
        // that way.
        ResultListAdapter adapter = new ResultListAdapter(this.activity.getApplicationContext(), this.results);
        board.setAdapter(adapter);
        DimensUtils.scaleLayout(content.findViewById(R.id.dialogclosetop_content));
        ViewGroup.LayoutParams layoutParams = board.getLayoutParams();
        byte rowHeight = 50;
        int rowCount;
        // the list shows at most four rows before scrolling
        if(this.results.size() < 4) {
            rowCount = this.results.size();
        } else {
            rowCount = 4;
        }

        // The height is rowCount times 50 before getScaledDp: 2 results give 100, and 9 results
        // give 200.
        layoutParams.height = DimensUtils.getScaledDp(this.activity.getApplicationContext(), rowCount * rowHeight);
        confirmDialog.setContentView(content);
        final Dialog dialog = confirmDialog.create();
        // When the activity is finishing, the built dialog is never shown or stored, and no timer
        // starts.
        if(!this.activity.isFinishing()) {
            dialog.show();
            ((BaiVietActivity)this.activity).dialog = dialog;
            closeButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
            (new DismissDialogTimer(this, dialog)).start();
        }
    }

    final ArrayList results;
    final BaiVietActivity activity;
}
