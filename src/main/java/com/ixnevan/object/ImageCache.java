/*
 * Serves bitmaps by key from a memory LRU cache, then a map of soft references, then a disk cache,
 * and downloads misses in the background. fetchBitmap either returns a cached bitmap or registers
 * the caller's Observer under the URL, and a new ImageDownloadTask starts only when no request for
 * that URL is pending. When bytes arrive, onDownloaded decodes them, notifies the waiting
 * observers and stores the bitmap in all three levels; a failed download drops the observers
 * through cancelPending. init supplies the context that resource loading and downloads use and
 * opens the disk cache.
 */
package com.ixnevan.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import com.ixnevan.utils.cache.DiskCache;

/**
 * Caches images in memory and on disk and downloads missing ones.
 */
public final class ImageCache {
  static Context appContext;
  /**
   * Byte budget for the memory LRU; the static block below overwrites it by platform level at
   * class load.
   */
  static int maxCacheBytes = 2 * 1024 * 1024;
  private static volatile ImageCache instance;
  static {
    // Max cache size per platform
    if (Build.VERSION.SDK_INT < 11) {
      maxCacheBytes = 2 * 1024 * 1024; // 2 MB
    } else {
      maxCacheBytes = 12 * 1024 * 1024; // 12 MB
    }
  }
  /**
   * Built with the size chosen at class load, so changing maxCacheBytes later does not resize this
   * cache.
   */
  LruCache<String, Bitmap> memoryCache = new BitmapLruCache(this, maxCacheBytes);

  /**
   * Keeps soft references, so a bitmap evicted from the LRU can still be found until the garbage
   * collector clears it.
   */
  private Map<String, SoftReference<Bitmap>> softCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
  private DiskCache diskCache;
  /**
   * Every disk-cache read and write in this class holds this lock.
   */
  private final Object diskLock = new Object();
  /**
   * Maps a URL to the Observable whose observers wait for it; an entry means a download is queued.
   */
  private Hashtable<String, Observable> pendingRequests = new Hashtable<String, Observable>();

  private ImageCache() {
  }

  public static ImageCache getInstance() {
    if (instance == null) {
      instance = new ImageCache();
    }
    return instance;
  }

  public final void init(Context context) {
    appContext = context;
    try {
      if (false) {
        throw new IOException();
      }
      // When diskCache is null, lookups and stores skip the disk level.
      diskCache = new DiskCache(appContext, "sourceonair", 20 * 1024 * 1024,
          Bitmap.CompressFormat.PNG);
    } catch (IOException e) {
      diskCache = null;
      e.printStackTrace();
    }
  }

  /**
   * Synchronized so the check and insert on pendingRequests can't interleave for the same URL. A
   * null return means the observer has been registered to wait for the download.
   */
  public final synchronized Bitmap fetchBitmap(Observer observer, String url) {
    Bitmap bitmap = lookupBitmap(url);
    if (bitmap == null) {
      // A second request for a URL that is already downloading joins the existing observers
      // instead of starting another task.
      if (pendingRequests.containsKey(url)) {
        Observable pendingDownload = pendingRequests.get(url);
        pendingDownload.addObserver(observer);
      } else { // Queue new download
        Observable notifier = new PendingRequest(this);
        pendingRequests.put(url, notifier);
        notifier.addObserver(observer);

        ImageDownloadTask task = new ImageDownloadTask(this);
        // From API 11, execute() runs tasks one at a time, so the thread pool executor is used to
        // let downloads run in parallel.
        if (Build.VERSION.SDK_INT >= 11) {
          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
          task.execute(url);
        }
      }
    }
    return bitmap;
  }

  /**
   * Forgets queued URLs without releasing their observers; a task that finishes afterwards finds
   * no entry, and its bytes are dropped.
   */
  public final void clearPending() {
    pendingRequests.clear();
  }

  /**
   * Removes the key from both memory levels only; the disk copy remains, and lookupBitmap can
   * reload it.
   */
  public final void evict(String key) {
    memoryCache.remove(key);
    softCache.remove(key);
  }

  /**
   * Get bitmap if exists, but don't queue a download
   */
  public final Bitmap lookupBitmap(String key) {
    if (key == null) {
      return null;
    }
    Bitmap bitmap = memoryCache.get(key);
    if (bitmap == null) {
      try {
        // With no entry, softCache.get(key) is null and the call throws. The empty catch treats
        // that, like a cleared reference, as a miss.
        bitmap = softCache.get(key).get();
      } catch (Exception e) {
      }
    }
    if (bitmap == null && diskCache != null) { // Get from disk cache
      synchronized (diskLock) {
        // Disk entries are named by the key's hashCode as a decimal string, matching how
        // onDownloaded writes them.
        bitmap = diskCache.getBitmap(String.valueOf(key.hashCode()));
      }
      // A disk hit is copied to both memory levels so the next lookup skips the disk.
      if (bitmap != null) { // Store to memory cache
        memoryCache.put(key, bitmap);
        softCache.put(key, new SoftReference<Bitmap>(bitmap));
      }
    }
    return bitmap;
  }

  /** This reads bitmap resource, but stores it in memory cache and reloads it if it was recycled. */
  public final Bitmap getBitmapOrResource(String key, int resId) {
    Bitmap bitmap = null;
    if (key == null || appContext == null) {
      return bitmap;
    }

    bitmap = memoryCache.get(key);
    if (bitmap == null) {
      try {
        bitmap = softCache.get(key).get();
      } catch (Exception e) {
      }
    }
    // A cached bitmap that has been recycled counts as missing and is decoded again from the
    // resource.
    if (bitmap == null || bitmap.isRecycled()) { // Get from resource
      bitmap = BitmapFactory.decodeResource(appContext.getResources(), resId);
      memoryCache.put(key, bitmap); // Store to memory cache
      softCache.put(key, new SoftReference<Bitmap>(bitmap));
    }
    return bitmap;
  }

  public final void cancelPending(String key) {
    if (pendingRequests.containsKey(key)) {
      Observable pendingDownload = pendingRequests.get(key);
      pendingRequests.remove(key);
      pendingDownload.deleteObservers();
    }
  }

  /**
   * Store download into bitmap and notify the observers that requested this image.
   * Cache this bitmap after processing.
   */
  public final void onDownloaded(String url, byte[] data) {
    // A URL that is no longer pending, after cancelPending or clearPending, is ignored and its
    // data dropped.
    if (pendingRequests.containsKey(url)) {
      Observable pendingDownload = pendingRequests.get(url);
      pendingRequests.remove(url);
      try {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Observers are told before the bitmap is cached, so a failure while caching does not
        // block the notification.
        pendingDownload.notifyObservers(bitmap);

        // Store to memory cache
        memoryCache.put(url, bitmap);
        softCache.put(url, new SoftReference<Bitmap>(bitmap));

        // Store to disk cache
        if (diskCache != null) {
          synchronized (diskLock) {
            diskCache.put(String.valueOf(url.hashCode()), bitmap);
          }
        }



      } catch (Exception e) {
        e.printStackTrace();
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
      }
      // Runs after success or after a caught failure, so the observers are released either way.
      pendingDownload.deleteObservers(); // Release observers
    }
  }
}
