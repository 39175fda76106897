package com.ixnevan.vip;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives the new avatar once downloaded and shows it on the profile panel, when one is open.
 */
final class AvatarObserver implements Observer, Runnable {
	final AvatarUpdateTask task;
	private Bitmap bitmap;

	AvatarObserver(AvatarUpdateTask task) {
		this.task = task;
	}

	@Override
	public final void update(Observable observable, Object data) {
		this.bitmap = (Bitmap) data;
		// Posted to the game's handler, so the panel is changed there rather than on the thread
		// that notified.
		this.task.game.handler.post(this);
	}

	@Override
	public final void run() {
		// A failed download (null) or a closed panel leaves the avatar as it is.
		if (this.bitmap != null && this.task.game.profilePanel != null) {
			this.task.game.profilePanel.setAvatarBitmap(this.bitmap);
		}
	}
}
