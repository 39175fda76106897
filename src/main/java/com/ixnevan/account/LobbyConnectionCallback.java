/*
 * Response handler for lobby requests. A success clears the loading state and passes the response
 * to handleResponse, and an error passes its message and code to handleError. Either way, a
 * runnable posted to the activity's handler re-enables the refresh button, while failures are
 * ignored.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class LobbyConnectionCallback implements ResponseCallback {
	   final LobbyActivity_v2 activity;

	   LobbyConnectionCallback(LobbyActivity_v2 activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onFailure(String message, int code) {
	   }

	   @Override
	   public final void onSuccess(JsonResponse response) {
	      this.activity.setLoading(false);
	      this.activity.handleResponse(response);
	      this.activity.handler.post(new LobbyEnableRunnable(this));
	   }

	   @Override
	   public final void onError(String message, int code) {
	      this.activity.handleError(message, code);
	      this.activity.handler.post(new LobbyEnableErrorRunnable(this));
	   }
	}
