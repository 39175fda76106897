/*
 * Turns an offers reply into list rows on the UI thread, adding one SmsNotificationItem per row to
 * the activity's adapter.
 */
package com.ixnevan.account;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The offers (LGI::4 reply, ok rows [title, smsFormat]) fill the list, or the list tells that
 * there are none.
 */
final class NotificationResultRunnable implements Runnable {
	final FreeChipsListActivity activity;
	final JsonResponse result;

	NotificationResultRunnable(FreeChipsListActivity activity, JsonResponse result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			// A reply without "ok" counts as an empty list, so it takes the empty-message path
			// instead of throwing.
			JSONArray rows = result.has("ok") ? result.getArray("ok") : new JSONArray();
			if (rows.length() == 0) {
				FreeChipsListActivity.showEmptyMessage(activity);
				return;
			}
			// Old rows are cleared only once new ones have arrived; an empty reply leaves the
			// adapter untouched.
			activity.adapter.clear();
			for (int i = 0; i < rows.length(); i++) {
				JSONArray row = rows.getJSONArray(i);
				activity.adapter.add(new SmsNotificationItem(row.getString(0), row.getString(1)));
			}
			FreeChipsListActivity.hideLoading(activity);
		} catch (JSONException e) {
			Logger.logException(getClass().getName(), "Error@offers:" + e.getMessage(), e);
		}
	}
}
