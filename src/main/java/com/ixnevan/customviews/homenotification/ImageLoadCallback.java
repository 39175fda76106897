package com.ixnevan.customviews.homenotification;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * One-shot observer of the image item's download: puts the delivered bitmap on the item, on the
 * item's thread.
 */
final class ImageLoadCallback implements Observer, Runnable {
	final HomeNotificationImage image;
	Bitmap bitmap;

	ImageLoadCallback(HomeNotificationImage image) {
		this.image = image;
	}

	@Override
	public final void update(Observable observable, Object data) {
		// The observer unregisters on the first delivery, so later notifications of the same
		// observable do not touch the item.
		observable.deleteObserver(this);
		bitmap = (Bitmap) data;
		// The bitmap is set through the item's handler, not on the notifying thread.
		HomeNotificationImage.postOnHandler(image, this);
	}

	@Override
	public final void run() {
		image.setImageBitmap(bitmap);
	}
}
