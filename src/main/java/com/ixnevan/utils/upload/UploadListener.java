package com.ixnevan.utils.upload;

/**
 * Told when an UploadTask ends, on the UI thread.
 */
public interface UploadListener {

	/** The upload server's answer, or null when the upload failed. */
	void onUploadFinished(String result);
}
