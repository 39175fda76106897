package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Reply to the device info that DbtorReceiver sends after an install referral. The send only
 * passes the new channel and referral medium to the server; a broadcast receiver has no screen,
 * so the reply is not used.
 */
final class DeviceInfoCallback implements ResponseCallback {
	/**
	 * The receiver is kept but not read here.
	 */
	final DbtorReceiver receiver;

	DeviceInfoCallback(DbtorReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
