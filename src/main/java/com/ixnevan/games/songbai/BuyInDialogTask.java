/*
 * Builds a bundle holding the current user's timestamp value under "cash" and the table's minimum
 * and maximum buy-in, then creates the buy-chip dialog from that bundle and shows it.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;

final class BuyInDialogTask implements Runnable {
	final BaiToActivity activity;
    BuyInDialogTask(BaiToActivity baitoActivity) {
        activity = baitoActivity;
    }

    @Override
    public final void run() {
        Bundle amounts = new Bundle();
        amounts.putLong("cash", activity.app.getCurrentUser().timestamp);
        amounts.putLong("min", activity.tableData.minBuyIn);
        amounts.putLong("max", activity.tableData.maxBuyIn);
        activity.createBuyChipDialog(amounts).show();
    }
}
