package com.ixnevan.account;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Select from gallery" in the change-avatar dialog: lets the player pick an image; the result
 * comes back on request 9000.
 */
final class SelectFromGalleryListener implements DialogInterface.OnClickListener {
	final BaseLobby lobby;

	SelectFromGalleryListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Any image type may be picked.
		intent.setType("image/*");
		// The picked image comes back to the lobby under 9000, so the lobby must check that same
		// code.
		this.lobby.startActivityForResult(intent, 9000);
	}
}
