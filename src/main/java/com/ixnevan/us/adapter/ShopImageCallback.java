package com.ixnevan.us.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

/**
 * One-shot observer of a shop item's large image download: puts the delivered bitmap on the row's
 * icon, on the adapter's handler.
 */
final class ShopImageCallback implements Observer, Runnable {
  final ShopItemAdapter adapter;
  final ImageView icon;
  Bitmap bitmap;

  ShopImageCallback(ShopItemAdapter adapter, ShopViewHolder holder) {
    this.adapter = adapter;
    this.icon = holder.icon;
  }

  @Override
  public final void update(Observable observable, Object data) {
    // Deregisters first, so a single delivery is handled only once.
    observable.deleteObserver(this);
    bitmap = (Bitmap) data;
    // The observer may be called off the UI thread, so the view change runs on the adapter's
    // handler.
    adapter.handler.post(this);
  }

  @Override
  public final void run() {
    icon.setImageBitmap(bitmap);
  }
}
