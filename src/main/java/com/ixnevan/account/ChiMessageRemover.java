package com.ixnevan.account;

import android.content.Context;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives the customer-service contacts (BaseActivity.loadOttData): caches them as "db_ott" and,
 * when there was no cached copy to show already, shows the hotline dialog on the UI thread.
 */
final class ChiMessageRemover implements ResponseCallback, Runnable {
	/**
	 * The activity is used both to read and write the cached copy and to post the dialog.
	 */
	final BaseActivity activity;
	JSONArray information;

	ChiMessageRemover(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		JSONArray ott = response.getArray("ok");
		// The cached copy is read before the commit overwrites it; read afterwards, it would never
		// be empty.
		String cached = this.activity.getPreferences(Context.MODE_PRIVATE).getString("db_ott", "");
		this.activity.getPreferences(Context.MODE_PRIVATE).edit().putString("db_ott", ott.toString()).commit();
		// Only an empty cache shows the fresh list; otherwise the cache is just refreshed.
		if (cached.isEmpty()) {
			this.information = ott;
			this.activity.handler.post(this);
		}
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	/** Shows the hotline dialog with the contacts just received. */
	@Override
	public final void run() {
		// The reply may arrive after the activity began closing; the dialog is then skipped.
		if (!this.activity.isFinishing()) {
			this.activity.showHotlineDialog(this.information);
		}
	}
}
