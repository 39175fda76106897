package com.ixnevan.customviews.game;

import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.ImageCache;
import com.ixnevan.object.ShopItem;

import java.util.Observable;
import java.util.Observer;

/**
 * Gets the gift's bitmap (cached, or downloaded and then handed back on the UI thread) and starts
 * the gift's flight from one seat to the other.
 */
final class GiftPostRunnable implements Runnable, Observer {

	final GameGiftController controller;
	final ShopItem item;
	final WindowManager wm;
	final GameActivity activity;
	final SeatGeneral to;
	final SeatGeneral from;
	final ImageView giftView;
	Bitmap bitmap;

	GiftPostRunnable(final GameGiftController controller, final ShopItem item, final WindowManager wm, final GameActivity activity,
			final SeatGeneral to, final SeatGeneral from, final ImageView giftView) {
		this.controller = controller;
		this.item = item;
		this.wm = wm;
		this.activity = activity;
		this.to = to;
		this.from = from;
		this.giftView = giftView;
	}

	@Override
	public void run() {
		// Only the first run fetches. A cached bitmap comes back at once; otherwise null comes
		// back and update runs this again later.
		if (bitmap == null) {
			bitmap = ImageCache.getInstance().fetchBitmap(this, item.getUrlForDensity(wm));
		}
		// With no bitmap yet, nothing starts; the flight waits for update.
		if (bitmap != null) {
			controller.animateGift(bitmap, from, to, giftView, item, wm);
		}
	}

	/**
	 * The download finished; a null bitmap (a failed decode) drops the gift.
	 */
	@Override
	public void update(Observable observable, Object data) {
		// Anything that is not a Bitmap, null included, is dropped, and the gift never flies.
		if (data instanceof Bitmap) {
			bitmap = (Bitmap) data;
			// This re-runs on the UI thread; bitmap is already set, so there is no second fetch.
			activity.runOnUiThread(this);
		}
	}
}
