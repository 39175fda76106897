/*
 * Supplies bitmaps for screens: the loading background, the splash image, a general background and
 * per-table images, preferring an image found by URL and falling back to a bundled drawable. One
 * shared instance is created lazily by getInstance, and init must run with a Context before the
 * getters, since they read its preferences and Context. URL images are looked up in ImageCache,
 * then in an in-memory map of weak references, then in a disk cache keyed by the URL's hash code.
 * Drawables share that map under their resource id in hex. recycleTableBitmaps recycles and drops
 * a table type's entries so later calls decode them again.
 */
package com.ixnevan.utils.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.ixnevan.object.ImageCache;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.cache.DiskCache;
import com.malaysia.developing.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class ImageManager {

    // SINGLETON PATTERN
    private static volatile ImageManager instance = null;

    // OTHER
    private Context context;
    private final Object lock = new Object();

    private static int instanceCount = 0;

    // PREFERENCES
    private final String loadingUrlKey;
    /**
     * Preference keys set in the constructor; getBackground and getLoadingBitmap read saved URLs
     * under them when their URL field is empty.
     */
    private final String backgroundUrlKey;

    // GAME IMAGES
    private Bitmap background;
    /**
     * Each URL field starts as "" from the constructor; getBackgroundBitmap reads backgroundImgUrl
     * as it stands and falls back to its drawable while it is empty.
     */
    private String loadingImgUrl;
    private String backgroundUrl;
    private String backgroundImgUrl;

    /**
     * Maps a table type to an image URL; getBitmapForTable loads from it and recycleTableBitmaps
     * clears the bitmap under it.
     */
    private Hashtable<String, String> tableUrls;
    /**
     * Maps a table type to its fallback drawable id, filled in the constructor.
     */
    private Hashtable<String, Integer> defaultResIds;
    private Hashtable<String, String> imageUrls;
    /**
     * Keys are either URLs or hex resource ids, so both kinds of bitmap share one map; weak
     * references let the garbage collector reclaim bitmaps.
     */
    private Map<String, WeakReference<Bitmap>> bitmapCache;

    // CACHE DIRECTORY
    private DiskCache diskCache;
    private SharedPreferences prefs;
    /**
     * Stays false until init opens the disk cache; loadUrlBitmap returns null while it is false.
     */
    private boolean diskCacheReady;

    // Singleton static constructor
    public static ImageManager getInstance() {
        // The first call creates the instance; it has no Context until init is called.
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * Must run before the getters: prefs is read by getBackground and getLoadingBitmap, and
     * context is needed to decode drawables.
     */
    public final void init(Context c) {
        this.context = c;
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        try {
            // Opens the disk cache in folder "themes" with a size argument of 10 * 1024 * 1024 =
            // 10,485,760 and PNG format.
            diskCache = new DiskCache(c, "themes", 10 * 1024 * 1024, Bitmap.CompressFormat.PNG);
            diskCacheReady = true;
        } catch (IOException e) {
            // On failure URL lookups return null, so callers fall back to drawables.
            diskCache = null;
            diskCacheReady = false;
            e.printStackTrace();
        }
    }

    public final Bitmap getBackground() {
        Bitmap image = null;
        // When SHOWTET is set, the holiday drawable is returned every time and the stored
        // background is neither read nor set.
        if (AppConfig.SHOWTET) {
            image = getResourceBitmap(Integer.toHexString(R.drawable.loading_background_tet), R.drawable.loading_background_tet);
        } else {
            // The first non-null result is kept in background and reused; a null result leaves the
            // field null so the next call tries again.
            if (background == null) {
                Logger.logCommon("getBackground");
                image = null;
                // An empty field is refilled from preferences, where a missing key gives "" and so
                // no URL load.
                if (backgroundUrl == null || backgroundUrl.length() == 0) {
                    backgroundUrl = prefs.getString(backgroundUrlKey, "");
                }
                if (backgroundUrl.length() > 0) {
                    image = loadUrlBitmap(backgroundUrl);
                }
                // Without a Context, for example before init, the drawable fallback is skipped and
                // null is returned.
                if (image == null && context != null) {
                    image = getResourceBitmap(Integer.toHexString(R.drawable.loading_background_tet), R.drawable.loading_background_tet);
                }
                background = image;
            }
            image = background;
        }
        return image;
    }

    /**
     * Unlike getBackground the result is not kept, but loadUrlBitmap and getResourceBitmap cache
     * what they return.
     */
    public final Bitmap getLoadingBitmap() {
        Bitmap image = null;
        if (loadingImgUrl == null || loadingImgUrl.length() == 0) {
            loadingImgUrl = prefs.getString(loadingUrlKey, "");
        }
        if (loadingImgUrl.length() > 0) {
            image = loadUrlBitmap(loadingImgUrl);
        }
        if (image == null && context != null) {
            image = getResourceBitmap(Integer.toHexString(R.drawable.splash_img_tet), R.drawable.splash_img_tet);
        }
        return image;
    }

    public final Bitmap getBackgroundBitmap() {
        Bitmap image = null;
        if (backgroundImgUrl.length() > 0) {
            image = loadUrlBitmap(backgroundImgUrl);
        }
        if (image == null && context != null) {
            image = getResourceBitmap(Integer.toHexString(R.drawable.background_img_tet), R.drawable.background_img_tet);
        }
        return image;
    }

    /**
     * Maps a table type to a drawable, for example "SICBO" to R.drawable.table; "MAUBINH3" and any
     * unlisted type give null. tableType must be non-null.
     */
    public final Bitmap getTableBitmap(String tableType) {

        Bitmap image = null;
        if (tableType.equals("LONGHO") || tableType.equals("BACCARAT")) {
            image = getResourceBitmap(Integer.toHexString(R.drawable.img_table_longho), R.drawable.img_table_longho);
        } else if (tableType.equals("MAUBINH3")) {
            // no table image for this type
        } else if (tableType.equals("SICBO")) {
            image = getResourceBitmap(Integer.toHexString(R.drawable.table), R.drawable.table);
        } else if (tableType.equals("CANGKULAN") || tableType.equals("CANGKULAN_DL") || tableType.equals("TIENLEN_NAM") || tableType.equals("EMPATSATU") ||
                tableType.equals("EMPATSATUOPEN") || tableType.equals("REMI") || tableType.equals("REMI2") || tableType.equals("POKER") || tableType.equals("LIENG") ||
                tableType.equals("MAUBINH") || tableType.equals("BIG2") || tableType.equals("DOMINO99") || tableType.equals("NGAU")) {
            image = getResourceBitmap(Integer.toHexString(R.drawable.img_table_dom), R.drawable.img_table_dom);
            Logger.logCommon("getTableBitmap " + tableType);
        }
        return image;
    }

    /**
     * Uses the table's URL from tableUrls when one is set and loads, else the type's default
     * drawable.
     */
    public final Bitmap getBitmapForTable(String tableType) {
        Bitmap image;
        if (AppConfig.SHOWTET) {
            image = getResourceBitmap(Integer.toHexString(R.drawable.loading_background_tet), R.drawable.loading_background_tet);
        } else {
            String key = "";
            if (tableUrls.containsKey(tableType)) {
                key = tableUrls.get(tableType);
            }
            image = null;
            if (key.length() > 0) {
                image = loadUrlBitmap(key);
            }
            if (image == null) {
                // Unboxing a missing entry throws NullPointerException, so tableType must be one
                // of the keys put in the constructor.
                int resId = defaultResIds.get(tableType);
                image = getResourceBitmap(Integer.toHexString(resId), resId);
            }
        }
        return image;
    }

    /**
     * Clears up to three entries for a type: the drawable getTableBitmap would use, the URL image,
     * and the default drawable; an unlisted type leaves resId 0, giving key "0".
     */
    public final void recycleTableBitmaps(String tableType) {
        int resId = 0;
        if (tableType.equals("LONGHO") || tableType.equals("BACCARAT")) {
            resId = R.drawable.img_table_longho;
        } else if (tableType.equals("SICBO")) {
            resId = R.drawable.table;
        } else if (tableType.equals("CANGKULAN") || tableType.equals("CANGKULAN_DL") || tableType.equals("TIENLEN_NAM") || tableType.equals("EMPATSATU") ||
                tableType.equals("EMPATSATUOPEN") || tableType.equals("REMI") || tableType.equals("REMI2") || tableType.equals("POKER") || tableType.equals("LIENG") ||
                tableType.equals("MAUBINH") || tableType.equals("BIG2") || tableType.equals("NGAU")) {
            resId = R.drawable.img_table_dom;
        }
        String hexKey = Integer.toHexString(resId);
        try {
            // A missing entry or cleared reference makes get return null and throws; the empty
            // catch lets the remaining steps run.
            bitmapCache.get(hexKey).get().recycle();
        } catch (Exception e) {
        }
        // Removing the key makes getResourceBitmap decode afresh rather than find the recycled
        // bitmap.
        bitmapCache.remove(hexKey);
        String key = "";
        if (tableUrls.containsKey(tableType)) {
            key = tableUrls.get(tableType);
        }
        try {
            bitmapCache.get(key).get().recycle();
        } catch (Exception e) {
        }
        bitmapCache.remove(key);
        Integer defaultResId = defaultResIds.get(tableType);
        // Null-safe lookup, so an unknown type falls back to key "0" rather than throwing.
        resId = defaultResId != null ? defaultResId : 0;
        hexKey = Integer.toHexString(resId);
        try {
            bitmapCache.get(hexKey).get().recycle();
        } catch (Exception e) {
        }
        bitmapCache.remove(hexKey);
    }

    /**
     * Returns null whenever the disk cache is not open.
     */
    private Bitmap loadUrlBitmap(String url) {
        Bitmap image = null;
        if (!diskCacheReady) {
            image = null;
        } else {
            image = ImageCache.getInstance().lookupBitmap(url);
            if (image == null) {
                WeakReference<Bitmap> ref = bitmapCache.get(url);
                if (ref != null) {
                    image = ref.get();
                } else {
                    // The disk key is the decimal text of the URL's hash code, for example -5
                    // gives "-5". The result is stored even when null, so later calls for this URL
                    // take the map branch and return null or the weakly held bitmap without
                    // reading the disk again until the entry is removed.
                    image = diskCache.getBitmap("" + url.hashCode());
                    bitmapCache.put(url, new WeakReference<Bitmap>(image));
                }
            }
        }
        return image;
    }

    /**
     * Callers pass Integer.toHexString(resId) as hexKey, for example resId 255 gives "ff".
     */
    public final Bitmap getResourceBitmap(String hexKey, int resId) {
        WeakReference<Bitmap> ref = bitmapCache.get(hexKey);
        Bitmap image = null;
        if (ref != null) {
            image = ref.get();
        }
        // Decodes again when the reference was cleared or the bitmap was recycled, for example
        // after recycleTableBitmaps.
        if (image == null || image.isRecycled()) {
            image = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapCache.put(hexKey, new WeakReference<Bitmap>(image));
        }
        return image;
    }

    /**
     * Needs the disk cache opened by init.
     */
    public final String getCachePath() {
        return diskCache.getCacheFolder().getAbsolutePath();
    }

    private ImageManager() {
        loadingUrlKey = "LOADING_URL_KEY";
        backgroundUrlKey = "BACKGROUND_URL_KEY";
        tableUrls = new Hashtable<String, String>();
        defaultResIds = new Hashtable<String, Integer>();
        imageUrls = new Hashtable<String, String>();
        backgroundImgUrl = "";
        loadingImgUrl = "";
        backgroundUrl = "";
        diskCacheReady = false;
        bitmapCache = Collections.synchronizedMap(new HashMap<String, WeakReference<Bitmap>>());
        background = null;
        // Every listed type maps to the same drawable; getBitmapForTable needs an entry for each
        // type it is given.
        defaultResIds.put("POKER", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("LIENG", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("TIENLEN_NAM", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("TLMN_DEMLA", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("NGAU", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("MAUBINH", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("BIG2", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("LONGHO", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("BACCARAT", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("MAUBINH3", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("SICBO", new Integer(R.drawable.bg_table_longho));
        defaultResIds.put("DOMINO99", new Integer(R.drawable.bg_table_longho));

    }
}
