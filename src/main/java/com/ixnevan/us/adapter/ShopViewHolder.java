package com.ixnevan.us.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of ShopItemAdapter: the item name, its icon and its price.
 */
final class ShopViewHolder {
  final ShopItemAdapter adapter;
  TextView title;
  /**
   * ShopImageCallback keeps this view and fills it when the image arrives.
   */
  ImageView icon;
  TextView coin;

  ShopViewHolder(ShopItemAdapter adapter) {
    this.adapter = adapter;
  }
}
