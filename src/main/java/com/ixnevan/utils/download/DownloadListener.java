package com.ixnevan.utils.download;

/**
 * Told how a FileDownloader is doing. Both methods are called on the downloader's own threads,
 * not on the UI thread.
 */
public interface DownloadListener {
	/** The share downloaded so far, 0 to 1 (0 while the length is unknown). */
	public void onProgress(double progress);

	/** Called once, when the download ends as cancelled, error or complete. */
	public void onFinished(DownloadState state);
}
