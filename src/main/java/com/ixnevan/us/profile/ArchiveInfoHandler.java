package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply of the player's game-record request (/apis/profile/game): its data array of achievements
 * (title, description) fills the panel's achievements pager on the UI thread; the page dots show
 * when there is more than one page.
 */
public final class ArchiveInfoHandler implements ResponseCallback, Runnable {
	final ProfilePanelNew panel;
	final ArrayList<AchievementItem> items = new ArrayList<AchievementItem>();

	public ArchiveInfoHandler(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// Parsed on the callback thread; views are touched only in run, which is posted to the
		// panel.
		JSONArray data = response.getArray("data");
		for (int i = 0; i < data.length(); i++) {
			// A bad entry throws: the entries before it stay in items, but nothing is posted.
			this.items.add(new AchievementItem(data.getJSONObject(i)));
		}
		this.panel.post(this);
	}

	@Override
	public final void run() {
		// Cleared first so the pages from this reply replace any pages already shown.
		this.panel.achievementAdapter.clearItems();
		for (AchievementItem item : this.items) {
			this.panel.achievementAdapter.addItem(item);
		}
		this.panel.achievementAdapter.notifyDataSetChanged();
		this.panel.indicator.setPageCount(this.items.size());
		// The dots show only for two or more pages; 0 or 1 page hides them.
		this.panel.indicator.setVisibility(this.items.size() > 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
