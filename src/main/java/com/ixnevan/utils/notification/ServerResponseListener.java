/*
 * Receives the app server's replies to device registration and only logs them, when AppFlags.DEBUG
 * is set.
 */
package com.ixnevan.utils.notification;

import android.util.Log;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.AppFlags;

final class ServerResponseListener implements ResponseCallback {
	
	@Override
	public void onSuccess(JsonResponse jsonResponse) {
		if(AppFlags.DEBUG) Log.d("ServerUtilities", "Response: " + jsonResponse);
	}

	@Override
	public void onFailure(String text, int percentage) {
		
	}

	@Override
	public void onError(String text, int errorCode) {
		if(AppFlags.DEBUG) Log.d("ServerUtilities", "Error: " + errorCode + ", " + text);
	}
}
