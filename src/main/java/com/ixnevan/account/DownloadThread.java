package com.ixnevan.account;

import com.ixnevan.utils.Logger;
import com.ixnevan.utils.download.DownloadState;

import java.io.IOException;

/**
 * Starts the download of the update URL off the UI thread (opening the URL blocks). If it cannot
 * start, the error dialog is shown through a progress listener.
 */
final class DownloadThread extends Thread {
	final UpdateActivity activity;

	DownloadThread(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			UpdateActivity.startDownload(this.activity);
		} catch (IOException e) {
			Logger.logException("UpdateActivity_JDOE", "Error@startDownload:" + e.getMessage(), e);
			// A new listener posts the error to the UI thread, so the error dialog opens as it
			// would for a failed download.
			new DownloadProgressListener(this.activity, (byte) 0).onFinished(DownloadState.error);
		}
	}
}
