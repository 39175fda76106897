/*
 * Loads a seated player's profile into the activity's profile panel off the UI thread. After a
 * pause of up to 350 ms it sends three requests in order, each with a handler bound to the panel.
 * Assets and game profile are requested by user name, and the third by the seat's player text.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.net.api.GameRequests;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.account.MyApplication;
import com.ixnevan.us.profileupdate.ProfileUpdateCallback;
import com.ixnevan.us.profile.ArchiveInfoHandler;
import com.ixnevan.us.profile.AssetsInfoHandler;
import com.ixnevan.us.profile.ProfilePanelNew;

import org.json.JSONException;

final class LoadProfileThread extends Thread {
    final GameActivity activity;
    final String userName;
    final SeatGeneral seat;

    LoadProfileThread(final GameActivity activity, final String userName, final SeatGeneral seat) {
        this.activity = activity;
        this.userName = userName;
        this.seat = seat;
    }

    @Override
    public final void run() {
        try {
            // Holding this thread's own monitor is required for wait; the 350 ms timeout bounds
            // the pause, and an interrupt just ends it early.
            synchronized (this) {
                try {
                    this.wait(350L);
                } catch (InterruptedException ex) {
                }
            }
            ServiceRequests.requestAssetsProfile(this.userName, new AssetsInfoHandler(this.activity.profilePanel, this.activity));
            ServiceRequests.requestGameProfile(this.userName, new ArchiveInfoHandler(this.activity.profilePanel));
            final MyApplication app = this.activity.app;
            final ProfilePanelNew profilePanel = this.activity.profilePanel;
            // The third request sends the seat's player text rather than userName.
            GameRequests.sendOneValue(new ProfileUpdateCallback(app, profilePanel), this.seat.playerInfo.text);
        } catch (JSONException e) {
            // A JSONException from any request stops the requests after it.
            e.printStackTrace();
        }
    }
}
