/*
 * Response handler whose failure, success and error callbacks all do nothing, so a request sent
 * with it leaves the loading activity untouched.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class EmptyCallback implements ResponseCallback {
	   final LoadingActivity activity;

	   EmptyCallback(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onFailure(String message, int code) {
	   }

	   @Override
	   public final void onSuccess(JsonResponse response) {
	   }

	   @Override
	   public final void onError(String message, int code) {
	   }
	}
