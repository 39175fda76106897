/*
 * Handles the dialog's buy-chip button. It opens the card provider selection screen for a result
 * with request code 10000 and applies a bottom-in and fade-out transition. Only then does it
 * dismiss the dialog.
 */
package com.ixnevan.games;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.account.BuyChipSelectCardProviderActivity;
import com.malaysia.developing.R;

final class BuyChipClickListener implements DialogInterface.OnClickListener {
    final ShowMessageRunnable parent;
    
    BuyChipClickListener(final ShowMessageRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int n) {
        this.parent.activity.startActivityForResult(new Intent(this.parent.activity.getApplicationContext(), BuyChipSelectCardProviderActivity.class), 10000);
        this.parent.activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
        dialog.dismiss();
    }
}
