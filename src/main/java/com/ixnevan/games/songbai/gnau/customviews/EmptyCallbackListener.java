/*
 * Network response callback that ignores every outcome, so a request sent with it gets no
 * follow-up on success, error or failure.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class EmptyCallbackListener implements ResponseCallback{
	final GnauUserCard card;
	
	EmptyCallbackListener(final GnauUserCard card) {
		this.card = card;
	}

	@Override
	public void onSuccess(JsonResponse result) {}

	@Override
	public void onError(String error, int code) {}

	@Override
	public void onFailure(String errorContent, int statusCode) {}
}
