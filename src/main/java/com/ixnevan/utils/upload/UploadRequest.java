package com.ixnevan.utils.upload;

/**
 * Where an upload goes: the upload URL the game server handed out.
 */
public final class UploadRequest {
	/**
	 * Read by UploadTask as the POST target.
	 */
	final String url;

	public UploadRequest(String url) {
		this.url = url;
	}
}
