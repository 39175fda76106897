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
        intent.addFlags(67108864);
        intent.addFlags(32768);
        intent.addFlags(268435456);
        intent.addFlags(536870912);
        intent.putExtra(LoginActivity.EXTRA_LOGOUT, true);
        this.owner.owner.activity.startActivity(intent);
    }
}
