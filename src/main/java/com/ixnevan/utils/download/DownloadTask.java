package com.ixnevan.utils.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The downloading thread of a FileDownloader: copies the URL's stream into the file, marks a
 * failure as an error, then tells the listener how the download ended.
 */
final class DownloadTask implements Runnable {
	final FileDownloader downloader;
	final File file;

	DownloadTask(FileDownloader downloader, File file) {
		this.downloader = downloader;
		this.file = file;
	}

	@Override
	public final void run() {
		try {
			// A failure here, in opening the stream or the file or in copying, is recorded as an
			// error.
			InputStream in = this.downloader.getInputStream();
			OutputStream out = new FileOutputStream(this.file);
			try {
				this.downloader.copyStream(in, out);
			} finally {
				// The output is closed before the input; an exception from a close also counts as
				// an error.
				out.close();
				in.close();
			}
		} catch (Exception e) {
			this.downloader.setError();
		}
		// The downloader only records cancelled and error; a copy that ended without either is complete.
		this.downloader.listener.onFinished(this.downloader.isFinished() ? this.downloader.getState() : DownloadState.complete);
	}
}
