/*
 * Opens the account registration screen when tapped, building the Intent from the application
 * context of the VIP introduction activity.
 */
package com.ixnevan.vip;

import android.content.Intent;
import android.view.View;

import com.ixnevan.account.RegisterActivity;

/**
 * Register on the VIP introduction: opens the registration form.
 */
final class RegisterButtonListener implements View.OnClickListener {
	final VipAboutActivity activity;

	RegisterButtonListener(VipAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity.getApplicationContext(), RegisterActivity.class));
	}
}
