package com.ixnevan.utils.download;

import android.webkit.URLUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL into a file on a worker thread while a second thread tracks progress.
 */
public final class FileDownloader {
	String url;
	InputStream inputStream;
	private String fileName;
	private String filePath;
	private long totalBytes;
	private long downloadedBytes = -1;
	private DownloadState state = DownloadState.initial;
	DownloadListener listener;
	private final Object lock = new Object();

	private String title;

	/**
	 * Creates a Downloader
	 * 
	 * @param url
	 *            The URL that will be downloaded
	 * @param title
	 *            A string describing the title of the file
	 * @throws IOException
	 *             Thrown if an issue is encountered with the url
	 */
	public FileDownloader(String url, String title) throws IOException {
		this.url = url;
		this.title = title;

		// determine the file name
		String filename = URLUtil.guessFileName(url, null, null);
		this.fileName = filename;
		// Opens a connection only to read the length; -1 when the server gives none.
		URLConnection conn = new URL(url).openConnection();
		totalBytes = conn.getContentLength();
	}

	/* Major Getters/Setters */
	public final double getProgress() {
		// Reports 0 until bytes arrive and when the length is unknown; 4096 of 8192 bytes gives
		// 0.5.
		if ((downloadedBytes > 0) && (totalBytes > 0)) {
			return (double) downloadedBytes / (double) totalBytes;
		} else {
			return 0;
		}
	}

	public final boolean isFinished() {
		return (state == DownloadState.cancelled || state == DownloadState.error || state == DownloadState.complete);
	}

	public final void cancel() {
		state = DownloadState.cancelled;
	}

	/* Supporting */

	// Opens the download stream; only one stream may be created per downloader
	InputStream getInputStream() throws Exception {
		// One stream per downloader; a second call throws.
		if (inputStream != null) {
			throw new Exception("File Downloading already created");
		}
		inputStream = new DataInputStream(new URL(url).openStream());
		return inputStream;
	}

	protected final void copyStream(InputStream inputStream, OutputStream toStream) throws IOException {
		final int BUFFER_SIZE = 1024 * 8;
		byte[] buffer = new byte[BUFFER_SIZE];
		downloadedBytes = 0;
		int bytesRead = 0;

		// The first pass writes zero bytes; cancellation is checked after each 8 KiB read.
		while (true) {
			toStream.write(buffer, 0, bytesRead);
			downloadedBytes += bytesRead;
			bytesRead = inputStream.read(buffer);
			if ((bytesRead == -1) || (state.equals(DownloadState.cancelled))) {
				break;
			}
		}

		// Unless the download was cancelled, a size mismatch marks it as failed
		if (!state.equals(DownloadState.cancelled) && downloadedBytes != this.totalBytes) {
			// With an unknown length (-1) the size cannot be compared, so the download is complete.
			this.setState(this.totalBytes < 0 ? DownloadState.complete : DownloadState.error);
		}
	}

	private void setState(DownloadState state) {
		synchronized (lock) {
			this.state = state;
		}
	}

	public final DownloadState getState() {
		return state;
	}

	public final void download(File file) throws IOException {
		// check to ensure file is valid
		if (file == null) {
			throw new IOException("File cannot be null");
		} else {
			// Check to see if the file exists
			if (!file.exists()) {
				// The file is created first so the writability check has something to test.
				file.createNewFile();
			}

			// Check if we can write to file
			if (!file.canWrite()) {
				throw new IOException("Cannot write to provided file");
			} else {
				// Save file path
				filePath = file.getAbsolutePath();
			}
		}

		// Start the download via a runnable thread
		Thread downloadThread = new Thread(new DownloadTask(this, file), "Downloading File: " + title);

		// Tracking thread for the download
		Thread trackingThread = new Thread(new DownloadTracker(this), "DownloadTrackerThread for " + title);

		// Start the threads to run
		downloadThread.start();
		// Both threads run on their own; this method returns without waiting for the download.
		trackingThread.start();
	}

	// Methods for Threads
	protected final void setError() {
		this.setState(DownloadState.error);
	}

	public final String getFileName() {
		return this.fileName;
	}

	public final String getFilePath() {
		return this.filePath;
	}

	public final long getTotalBytes() {
		return totalBytes;
	}

	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}

}
