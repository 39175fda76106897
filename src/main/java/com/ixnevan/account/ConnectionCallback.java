/*
 * Response handler for the loading activity's connection request: a success or an error is wrapped
 * in a runnable and posted to the activity's handler, so the UI work runs on that handler's
 * thread, while failures are ignored.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class ConnectionCallback implements ResponseCallback {
	   final LoadingActivity activity;

	   ConnectionCallback(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onFailure(String message, int code) {
	   }

	   @Override
	   public final void onSuccess(JsonResponse response) {
	      this.activity.handler.post(new ConnectionSuccessRunnable(this, response));
	   }

	   @Override
	   public final void onError(String message, int code) {
	      this.activity.handler.post(new ConnectionErrorRunnable(this, message));
	   }
	}
