/*
 * Calls showTurnProgress on the BaiViet activity and logs any ChainedException from it under this
 * class's name, so the exception does not escape run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class InvokeAndLogRunnable implements Runnable {
    InvokeAndLogRunnable(BaiVietActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.showTurnProgress();
        } catch (ChainedException e) {
            Logger.logException(this.getClass().getName(), "Erorr:" + e.getMessage(), e);
        }

    }

    final BaiVietActivity activity;
}
