package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * Reply to the shop categories request (PRX/88 /apis/shopping/listcates): the reply is cached under
 * the path; when the screen had no cached categories to show, it becomes the tags on the UI thread.
 */
final class CategoriesCallback implements ResponseCallback, Runnable {
	static final String PATH = "/apis/shopping/listcates";

	final ShopActivity activity;
	JsonResponse response;

	CategoriesCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		this.response = response;
		// Checked before the write below, since after it the key always holds this reply.
		boolean hadCache = !activity.preferences.getString(PATH, "").isEmpty();
		// commit writes synchronously, so the cache is stored before the check on the next line
		// decides anything.
		activity.preferences.edit().putString(PATH, response.json.toString()).commit();
		// When a cache was present, the tags are not rebuilt; the fresh reply is only stored for
		// the next time.
		if (!hadCache) {
			activity.handler.post(this);
		}
	}

	@Override
	public final void run() {
		try {
			ShopActivity.onCategoriesLoaded(activity, response.json);
		} catch (JSONException e) {
			Logger.logException("ShopActivity_JDOE", "Error@loadShopCateProxy:" + e.getMessage(), e);
		}
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
