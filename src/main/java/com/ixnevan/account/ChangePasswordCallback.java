package com.ixnevan.account;

import android.preference.PreferenceManager;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.malaysia.developing.R;

import org.json.JSONException;

/**
 * Reply to a password change: closes the progress dialog and shows the server's message. On
 * success the new password replaces the saved one, so the next automatic login uses it.
 */
final class ChangePasswordCallback implements ResponseCallback {
	final ChangePasswordActivity activity;

	ChangePasswordCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// The dialog is closed on every outcome: here, in onError and in onFailure.
		this.activity.loadingDialog.dismiss();
		// The message is taken from ok[0] when the reply has it, otherwise from msg.
		String message = response.has("ok") ? response.getArray("ok").getString(0) : response.getString("msg");
		// The saved password and the running app's password both change, so the next automatic
		// login uses the new one.
		PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit()
				.putString(this.activity.getString(R.string.pref_saved_password_key), this.activity.newPassword).commit();
		this.activity.app.setPassword(this.activity.newPassword);
		this.activity.showMessageDelayed(message, -1);
	}

	@Override
	public final void onError(String message, int code) {
		this.activity.loadingDialog.dismiss();
		this.activity.showMessageDelayed(message, code);
	}

	@Override
	public final void onFailure(String message, int code) {
		this.activity.loadingDialog.dismiss();
		this.activity.showMessageDelayed(message, code);
	}
}
