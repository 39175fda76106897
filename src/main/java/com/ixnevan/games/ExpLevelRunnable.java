/*
 * Shows the outcome of a response by its result code. Code 0 carries gained experience under
 * exp_add and code 1 a new level under level; any other code does nothing.
 */
package com.ixnevan.games;

import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

final class ExpLevelRunnable implements Runnable {
    final GameActivity activity;
    final JsonResponse data;
    
    ExpLevelRunnable(final GameActivity activity, final JsonResponse data) {
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public final void run() {
        if (this.data.code == 0) {
            try {
                // A missing or non-numeric exp_add throws JSONException, which is swallowed, so no
                // experience is shown in that case.
                final int experience = this.data.getInt("exp_add");
                this.activity.showExp(experience);
            }
            catch (JSONException ex) {}
        }
        else if (this.data.code == 1) {
            try {
                final int level = this.data.getInt("level");
                this.activity.showLevel(level);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
