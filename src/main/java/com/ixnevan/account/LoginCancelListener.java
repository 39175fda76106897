/*
 * "No" handler of the login error dialog: it dismisses the dialog and restarts LoginActivity as
 * the root of a new task, with the logout extra set.
 */
package com.ixnevan.account;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginCancelListener implements DialogInterface.OnClickListener {
    final LoginErrorRunnable owner;

    LoginCancelListener(LoginErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.owner.owner.activity.getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK with NEW_TASK drops the whole back stack, so Back cannot return to the
        // register screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(LoginActivity.EXTRA_LOGOUT, true);
        this.owner.owner.activity.startActivity(intent);
    }
}
