package com.ixnevan.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * Posts a pushed message's notification once its image is downloaded: the image is the large icon
 * and the expanded picture. Without an image (download failed) the text notification is posted.
 */
final class NotificationObserver implements Observer {
	final Notification.Builder builder;
	final String title;
	final String message;
	final NotificationManager notificationManager;

	NotificationObserver(Notification.Builder builder, String title, String message,
			NotificationManager notificationManager) {
		this.builder = builder;
		this.title = title;
		this.message = message;
		this.notificationManager = notificationManager;
	}

	@Override
	public final void update(Observable observable, Object data) {
		builder.setContentText(message);
		if (data != null) {
			// The large icon and the big picture use the same bitmap; the summary line repeats the
			// message.
			Bitmap bitmap = (Bitmap) data;
			builder.setLargeIcon(bitmap);
			builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap)
					.setBigContentTitle(title).setSummaryText(message));
		}
		Notification notification = builder.build();
		// Auto-cancel: tapping the notification removes it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Adds the default sound to the defaults the builder already set.
		notification.defaults |= Notification.DEFAULT_SOUND;
		// The same id as the text notification, so a newer message replaces it.
		notificationManager.notify(0, notification);
	}
}
