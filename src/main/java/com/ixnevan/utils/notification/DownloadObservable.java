package com.ixnevan.utils.notification;

import java.util.Observable;

/**
 * The observers of an image download. It always reports a change, so notifyObservers delivers
 * without a prior setChanged call.
 */
final class DownloadObservable extends Observable {
	final ImageDownloadTask task;

	DownloadObservable(ImageDownloadTask task) {
		this.task = task;
	}

	@Override
	public final boolean hasChanged() {
		// Always true, so every notifyObservers call reaches the observers, not only the first.
		return true;
	}
}
