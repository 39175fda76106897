package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Reply of the hand panel's sort request; the arranged cards come back through the table screen.
 */
final class UserCardRequestCallback implements ResponseCallback {
	final MauBinhUserCard card;

	UserCardRequestCallback(final MauBinhUserCard card) {
		this.card = card;
	}

	/**
	 * All three replies are ignored; a failed sort leaves the hand as it was.
	 */
	@Override
	public void onSuccess(JsonResponse response) {
	}

	@Override
	public void onError(String message, int code) {
	}

	@Override
	public void onFailure(String message, int code) {
	}
}
