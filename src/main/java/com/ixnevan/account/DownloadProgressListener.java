package com.ixnevan.account;

import com.ixnevan.utils.download.DownloadListener;
import com.ixnevan.utils.download.DownloadState;

/**
 * Shows the update download on UpdateActivity: each report is posted to the UI thread, where the
 * progress bar is set; a complete download is installed, a failed one opens the error dialog (1).
 */
final class DownloadProgressListener implements DownloadListener, Runnable {
	final UpdateActivity activity;
	/**
	 * volatile because the download thread writes these fields and the UI thread reads them in
	 * run().
	 */
	volatile int percent;
	volatile DownloadState finishedState;

	/** The byte argument has no meaning (UpdateActivity passes 0) and is not kept. */
	DownloadProgressListener(UpdateActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(double progress) {
		// progress is a fraction: 0.42 gives 42. The cast truncates, so 0.999 gives 99.
		this.percent = (int) (progress * 100);
		// The same Runnable is posted each time, so a run shows the latest percent, not the value
		// at post time.
		this.activity.handler.post(this);
	}

	@Override
	public final void onFinished(DownloadState state) {
		this.finishedState = state;
		this.activity.handler.post(this);
	}

	@Override
	public final void run() {
		this.activity.progressBar.setProgress(this.percent);
		// Read once into a local so the check and the action below see the same state.
		DownloadState state = this.finishedState;
		if (state == null || this.activity.isFinishing()) {
			return;
		}
		// Cleared so that runs still queued from progress reports do not act on it again.
		this.finishedState = null;
		if (state == DownloadState.complete) {
			this.activity.installApk();
		} else if (state == DownloadState.error) {
			this.activity.showDialog(1);
		}
	}
}
