package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.message.JsonResponse;

import java.util.Arrays;

import org.json.JSONException;

/**
 * The activity's shared reply handler (BaseActivity.responseCallback): a feedback reply (HLP) is
 * shown by the activity itself, any other reply goes to the screen's handleCommand, and a server
 * error is shown in a message dialog.
 */
final class ServerCallback implements ResponseCallback {
	final BaseActivity activity;

	ServerCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// The command is a byte array, so Arrays.equals compares its contents rather than its
		// identity.
		if (Arrays.equals(response.command, CommandCodes.HLP)) {
			BaseActivity.executeSendFeedbackResult(this.activity, response);
		}
		else {
			// Every reply other than HLP goes to handleCommand, including replies the screen may
			// not expect.
			this.activity.handleCommand(response);
		}
	}

	@Override
	public final void onError(String message, int code) {
		this.activity.showMessageDelayed(message, -1);
	}

	/**
	 * Failures show nothing here. Only server errors open a message.
	 */
	@Override
	public final void onFailure(String message, int code) {
	}
}
