package com.ixnevan.us.profile;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnevan.object.ImageCache;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a player's assets on the panel (ProfilePanelNew.showProfileJson): ends the loading
 * spinner, shows gold, silver, VIP points and gifts, and the avatar when it is cached.
 */
final class CardClickHandler implements Runnable {
	final ProfilePanelNew panel;
	final String avatar;
	final JSONObject json;

	CardClickHandler(ProfilePanelNew panel, String avatar, JSONObject json) {
		this.panel = panel;
		this.avatar = avatar;
		this.json = json;
	}

	@Override
	public final void run() {
		// The spinner ends first, so it ends even when the data below is malformed.
		this.panel.loadingBar.setVisibility(View.GONE);
		try {
			this.panel.updateChipGold(this.json.getLong("gold"));
			this.panel.updateChipSilver(this.json.getLong("silver"));
			this.panel.updateVipPoint(this.json.getInt("vip_point"));
			this.panel.setGifts(this.json.getJSONArray("gifts"));
		}
		catch (JSONException e) {
			// A missing key stops the fields after it, e.g. no "silver" leaves silver, VIP points
			// and gifts unset, but the avatar still shows.
			Logger.logException(ProfilePanelNew.TAG, "Error@showProfileJson:" + e.getMessage(), e);
		}
		// Only a cached avatar is shown; none is fetched here.
		Bitmap bitmap = ImageCache.getInstance().lookupBitmap(this.avatar);
		if (bitmap != null) {
			this.panel.setAvatarBitmap(bitmap);
		}
	}
}
