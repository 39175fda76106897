/*
 * Click handler that only shows a short "coming soon" toast through the application context,
 * leaving the transfer screen as it is.
 */
package com.ixnevan.vip;

import android.view.View;
import android.widget.Toast;

import com.malaysia.developing.R;

/**
 * 即将开放
 */
final class TransferComingSoonListener implements View.OnClickListener {
    final VipTransferType activity;

    TransferComingSoonListener(VipTransferType type) {
        this.activity = type;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity.getApplicationContext(), R.string.general_coming_soon, Toast.LENGTH_SHORT).show();
    }
}
