package com.ixnevan.object;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageCache's memory cache: bitmaps by url, each counted by its pixel bytes, so maxBytes bounds
 * the memory they take; the least recently used go first.
 */
final class BitmapLruCache extends LruCache<String, Bitmap> {
  final ImageCache cache;

  BitmapLruCache(ImageCache cache, int maxBytes) {
    // maxBytes is measured in the units of sizeOf, which is bytes.
    super(maxBytes);
    this.cache = cache;
  }

  @Override
  protected final int sizeOf(String key, Bitmap bitmap) {
    // For example, a 100x100 ARGB_8888 bitmap has 400-byte rows, so it counts as 400 × 100 =
    // 40000.
    return bitmap.getRowBytes() * bitmap.getHeight();
  }
}
