/*
 * Shows the register-success dialog using the first two strings of a response array, each passed
 * through brand-name replacement.
 */
package com.ixnevan.account;

import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class RegisterSaveRunnable implements Runnable {

    final RegisterCallback owner;
    final JSONArray array;
    RegisterSaveRunnable(RegisterCallback owner, JSONArray array) {
        this.owner = owner;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            RegisterActivity.showRegisterSuccessDialog(
                    this.owner.activity,
                    AppHelper.replaceBrandName(this.owner.activity.getApplicationContext(), this.array.getString(0)),
                    AppHelper.replaceBrandName(this.owner.activity.getApplicationContext(), this.array.getString(1))
            );
        } catch (Exception e) {
            // Any error is only logged, including a missing index or a failure inside the dialog
            // code, and then no dialog appears.
            Logger.logException("BaseActivity", "Error@doRegister:" + e.getMessage(), e);
        }
    }

}
