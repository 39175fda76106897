package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Empty {@link ResponseCallback} for requests whose reply is ignored.
 */
final class NoOpCallback implements ResponseCallback {
	/**
	 * Every callback does nothing, so a reply, a status or a failure is dropped without trace.
	 */
	@Override public final void onSuccess(JsonResponse response) {}
	@Override public final void onError(String status, int code) {}
	@Override public final void onFailure(String command, int rid) {}
}
