package com.ixnevan.account;

import com.ixnevan.customviews.homenotification.HomeNotificationItem;
import com.ixnevan.customviews.homenotification.HomeNotificationText;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.Announcement;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply to the announcement list (ANC::100 get_list_announce) of the home screen: each
 * announcement becomes a text item of the home banner, which then scrolls through them.
 */
final class AnnouncementListCallback implements ResponseCallback, Runnable {
	final HomeActivity activity;
	HomeNotificationItem[] items;

	AnnouncementListCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		JSONArray list = response.getArray("ok");
		// Sized from the reply; an empty list gives zero items, and the banner is still set and
		// started.
		this.items = new HomeNotificationItem[list.length()];
		for (int i = 0; i < list.length(); i++) {
			Announcement announcement = new Announcement(list.getJSONObject(i));
			// Each announcement gets its own text view, bound to its data before it is stored.
			HomeNotificationText text = new HomeNotificationText(this.activity);
			text.bindData(announcement);
			this.items[i] = text;
		}
		// run reads the items field, so it must be fully filled before this post.
		this.activity.handler.post(this);
	}

	/** Shows the items on the UI thread. */
	@Override
	public final void run() {
		this.activity.notification.setItems(this.items);
		// Starts after setItems, so the scroll runs over the new items.
		this.activity.notification.startScroll();
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
