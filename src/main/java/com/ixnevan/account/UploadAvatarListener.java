package com.ixnevan.account;

import com.ixnevan.utils.upload.UploadListener;

/**
 * End of the avatar file upload: the upload server's answer (null when the upload failed) goes to
 * BaseLobby.executeUploadResult.
 */
final class UploadAvatarListener implements UploadListener {
	final BaseLobby lobby;

	UploadAvatarListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onUploadFinished(String result) {
		// result is passed on unchanged, null included, so executeUploadResult must handle a
		// failed upload.
		BaseLobby.executeUploadResult(this.lobby, result);
	}
}
