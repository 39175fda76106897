package com.ixnevan.utils.download;

/**
 * The tracking thread of a FileDownloader: reports the progress to the listener every half
 * second until the download is finished or all bytes have arrived.
 */
final class DownloadTracker implements Runnable {
	final FileDownloader downloader;

	DownloadTracker(FileDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		while (!this.downloader.isFinished()) {
			double progress = this.downloader.getProgress();
			this.downloader.listener.onProgress(progress);
			// Stops once all bytes have arrived, even before the download is marked finished.
			if (progress >= 1) {
				return;
			}
			try {
				// An interrupt ends the reports.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
