/*
 * Logs a note, shows it in the cash-out screen's info text, then repopulates the card types; it
 * updates a view, so it must run on the UI thread.
 */
package com.ixnevan.vip;

import com.ixnevan.utils.Logger;

final class CashOutNoteTask implements Runnable {
    final VipCashOutActivity activity;
    final String text;

    CashOutNoteTask(VipCashOutActivity vipCashOutActivity, String str) {
        this.activity = vipCashOutActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        Logger.logCommon("Note: " + text);
        activity.infoText.setText(text);
        VipCashOutActivity.populateCardTypes(activity);
    }
}
