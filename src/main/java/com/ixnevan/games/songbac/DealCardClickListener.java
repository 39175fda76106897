/*
 * Handles a tap on the deal control by hiding the activity's cut-card view and asking the activity
 * to cut the cards at the position that view reports.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class DealCardClickListener implements View.OnClickListener {
    final BaccaratActivity activity;

    DealCardClickListener(BaccaratActivity baccaratActivity) {
        this.activity = baccaratActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            Logger.logWithTag("BaccaratActivity", "Do cat bai");
            this.activity.cutCardView.setVisibility(View.GONE);
            // The cut position is read from the view after it is hidden. A JSONException from
            // cutCards is printed and the tap has no further effect.
            this.activity.cutCards(this.activity.cutCardView.getCutPosition());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
