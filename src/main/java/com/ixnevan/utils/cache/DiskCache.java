package com.ixnevan.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept as files, one per key, in a folder of the app's cache directory. When the folder
 * holds more than maxBytes, the least recently used files are deleted.
 */
public final class DiskCache {
    private final File folder;
    private final int maxBytes;
    private final Bitmap.CompressFormat format;

    /**
     * Throws IOException when the folder cannot be made.
     */
    public DiskCache(final Context context, final String dir, final int maxBytes,
            final Bitmap.CompressFormat format) throws IOException {
        this.folder = new File(context.getCacheDir(), dir);
        this.maxBytes = maxBytes;
        this.format = format;
        // An existing folder is reused; mkdirs returns false for a folder that already exists, so
        // it is only asked when there is none.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make cache folder " + folder);
        }
    }

    public final File getCacheFolder() {
        return folder;
    }

    /**
     * Returns null when the key has no file or the file does not decode. A hit counts as a use.
     */
    public final synchronized Bitmap getBitmap(final String key) {
        final File file = new File(folder, key);
        if (!file.isFile()) {
            return null;
        }
        // Touching the file marks it as just used, so trim deletes it after older files.
        file.setLastModified(System.currentTimeMillis());
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Writes the bitmap at full quality, replacing the key's file, then trims the folder. A failed
     * write leaves no file.
     */
    public final synchronized void put(final String key, final Bitmap bitmap) {
        final File file = new File(folder, key);
        try {
            final FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100; a lossless format such as PNG ignores it.
                bitmap.compress(format, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Removes a partly written file, so getBitmap finds no truncated image.
            file.delete();
            return;
        }
        trim();
    }

    private void trim() {
        final File[] files = folder.listFiles();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Each pass deletes the file with the oldest time; files already deleted are skipped.
        // Example: maxBytes 1000, files of 600 and 500 bytes: only the older goes.
        while (total > maxBytes) {
            File oldest = null;
            for (File file : files) {
                if (file.exists() && (oldest == null || file.lastModified() < oldest.lastModified())) {
                    oldest = file;
                }
            }
            // The length is read before delete, after which it would be 0.
            total -= oldest.length();
            oldest.delete();
        }
    }
}
