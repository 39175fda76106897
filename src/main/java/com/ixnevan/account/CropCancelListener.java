package com.ixnevan.account;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

/**
 * The crop-app chooser was cancelled: the photo taken for the avatar (a file, the lobby's
 * avatarUri) is deleted and avatarUri cleared; a picture from the gallery is left alone.
 */
final class CropCancelListener implements DialogInterface.OnCancelListener {
	final BaseLobby lobby;
	final Uri uri;

	CropCancelListener(BaseLobby lobby, Uri uri) {
		this.lobby = lobby;
		this.uri = uri;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Only a file URI that is still the lobby's avatarUri is deleted; gallery content URIs are
		// never deleted.
		if (this.uri.equals(this.lobby.avatarUri) && "file".equals(this.uri.getScheme())) {
			new File(this.uri.getPath()).delete();
		}
		// Cleared in every case, so a cancelled crop leaves no avatar pending.
		this.lobby.avatarUri = null;
	}
}
