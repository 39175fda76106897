package com.ixnevan.account;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.ImageCache;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a successful avatar update: closes the upload status, shows the server's message, stores
 * the new avatar URL in the player and shows it on the panels; a money value in the reply becomes
 * the player's cash.
 */
final class UpdateAvatarRunnable implements Runnable {
	final BaseLobby lobby;
	final JsonResponse response;

	UpdateAvatarRunnable(BaseLobby lobby, JsonResponse response) {
		this.lobby = lobby;
		this.response = response;
	}

	@Override
	public final void run() {
		// Both the status and progress dialogs are closed first, even when the reply is malformed.
		this.lobby.showStatusMessage(null, false);
		this.lobby.showProgress(false);
		try {
			// msg and data are each optional; a reply with neither only closes the dialogs.
			if (this.response.has("msg")) {
				Toast.makeText(this.lobby.getApplicationContext(), this.response.getString("msg"), Toast.LENGTH_SHORT).show();
			}
			if (this.response.has("data")) {
				JSONObject data = this.response.getObject("data");
				if (data.has("avatar")) {
					String avatar = data.getString("avatar");
					// The player's extra field holds the avatar URL.
					this.lobby.app.getCurrentUser().extra = avatar;
					// a bitmap cached under the same URL is the old picture
					ImageCache.getInstance().evict(avatar);
					// The panels are redrawn after the eviction, so they fetch the new picture
					// instead of the cached one.
					BaseLobby.refreshLobbyPanels(this.lobby);
					Bitmap bitmap = ImageCache.getInstance().lookupBitmap(avatar);
					if (bitmap != null && this.lobby.profilePanelNew != null) {
						this.lobby.profilePanelNew.setAvatarBitmap(bitmap);
					}
				}
				if (data.has("money")) {
					// money replaces the cash as a long; a JSONException here leaves the avatar
					// change already applied.
					BaseLobby.updateCash(this.lobby, data.getLong("money"));
				}
			}
		}
		catch (JSONException e) {
			Logger.logException("BaseActivity", "Error@executeUpdateAvatarResult:" + e.getMessage(), e);
		}
	}
}
