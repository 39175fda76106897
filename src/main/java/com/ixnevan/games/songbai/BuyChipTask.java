/*
 * Handles a buy-chip game event in one of two ways, depending on the activity's isResuming flag.
 * When that flag is set, it sends a room action at once, using the event's index-2 amount capped
 * at buyInLimit. Otherwise it fills a Bundle from the event and shows the dialog that
 * createBuyChipDialog builds.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;

import com.ixnevan.net.api.RoomRequest;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class BuyChipTask implements Runnable {
    final BaiToActivity activity;
    final GameEvent event;

    BuyChipTask(BaiToActivity baiToActivity, GameEvent gameEvent) {
        this.activity = baiToActivity;
        this.event = gameEvent;
    }

    @Override
    public final void run() {
        // When resuming, the amount sent is the smaller of buyInLimit and the event value. For
        // example, a limit of 500 with an event value of 800 sends 500, and an event value of 300
        // sends 300.
        if (this.activity.isResuming) {
            try {
                long j = this.event.getLong(2);
                RoomRequest.sendRoomAction(this.activity.serverCallback, this.activity.gameCode, 1,
                        this.activity.buyInLimit < j ? this.activity.buyInLimit : j);
                return;
            } catch (JSONException e) {
                Logger.logException(getClass().getName(), "Erorr@createDialogBuyChip:" + e.getMessage(), e);
                return;
            }
        }
        // If a field fails to parse, the keys after it are left out of the Bundle, but the dialog
        // is still created and shown.
        Bundle dataBundle = new Bundle();
        try {
            dataBundle.putString("message", this.event.getString(0));
            this.activity.app.getCurrentUser().timestamp = this.event.getLong(2);
            dataBundle.putLong("cash", this.event.getLong(2));
            dataBundle.putLong("min", this.event.getLong(3));
            dataBundle.putLong("max", this.event.getLong(4));
        } catch (JSONException e2) {
        }
        this.activity.buyChipDialog = this.activity.createBuyChipDialog(dataBundle);
        this.activity.buyChipDialog.show();
    }
}
