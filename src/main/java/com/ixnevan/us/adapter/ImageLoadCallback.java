package com.ixnevan.us.adapter;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * One-shot observer of a friend's avatar download: puts the bitmap on the row, on the adapter's
 * thread.
 */
final class ImageLoadCallback implements Observer, Runnable {
	final FriendListAdapter adapter;
	final FriendViewHolder holder;
	Bitmap bitmap;

	ImageLoadCallback(FriendListAdapter adapter, FriendViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void update(Observable observable, Object data) {
		// Removed first, so one download reaches this row only once.
		observable.deleteObserver(this);
		bitmap = (Bitmap) data;
		// update may run off the UI thread, so the view change is posted to the adapter's handler.
		adapter.handler.post(this);
	}

	@Override
	public final void run() {
		holder.avatar.setImageBitmap(bitmap);
	}
}
