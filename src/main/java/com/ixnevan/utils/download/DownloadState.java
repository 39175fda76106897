package com.ixnevan.utils.download;

/**
 * Where a FileDownloader stands. It starts as initial; cancelled, error and complete are the
 * finished states.
 */
public enum DownloadState {
	/**
	 * The only state that is not finished; the three after it are.
	 */
	initial,
	cancelled,
	error,
	complete
}
