/*
 * Shows a rate-the-app dialog on selected login counts, keeping the count in the "apprater"
 * preferences. Each call, while the feature flag is on and the opt-out key is unset, reads the
 * stored count and shows the dialog when it is 10, 30 or 60. It then stores the count plus one.
 * The dialog's three listeners all receive the same editor instance.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevan.customviews.ButtonListDialogBuilder;
import com.malaysia.developing.R;

public final class RateAppHelper {
    /**
     * Static copy of the stored count, reloaded from preferences on each qualifying call.
     */
    static int launchCount = 0;

    public static void showRateDialog(final Context context) {
        if (AppFlags.rateAppEnabled) {
            SharedPreferences prefs = context.getSharedPreferences("apprater",
                    Context.MODE_PRIVATE);
            if (!prefs.getBoolean("DONT_SHOW_AGAIN_KEYS", false)) {
                launchCount = prefs.getInt("COUNT_LOGIN_KEYS", 0);
                SharedPreferences.Editor editor = prefs.edit();
                // Checked before incrementing, so with counting from zero the dialog appears on
                // the 11th, 31st and 61st qualifying calls.
                if (launchCount == 10 || launchCount == 30
                        || launchCount == 60) {
                    ButtonListDialogBuilder buttonListDialog = new ButtonListDialogBuilder(
                            context);
                    buttonListDialog.loadHeaderMessage();
                    buttonListDialog.setNotCancelable();
                    buttonListDialog
                            .addGreenButtonRes(
                                    R.string.dialog_rateapp_accept,
                                    new RateAcceptListener(editor, context));
                    buttonListDialog.addGreenButtonRes(
                            R.string.dialog_rateapp_remindmelater,
                            new RateLaterListener(editor));
                    buttonListDialog.addCloseButton(new RateDismissListener(
                            editor));

                    buttonListDialog.create().show();

                }
                // The count advances whether or not the dialog was shown, so each threshold fires
                // only once per stored sequence.
                launchCount++;
                editor.putInt("COUNT_LOGIN_KEYS", launchCount);
                // commit writes synchronously, through the same editor instance that the dialog
                // listeners hold.
                editor.commit();

            }

        }
    }
}
