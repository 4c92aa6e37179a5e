package app.graphics.bitmap;

import android.graphics.Bitmap;

/**
 * A pool for reusing [Bitmaps][android.graphics.Bitmap].
 */
public interface BitmapPool {
    /**
     * Adds the given Bitmap to the pool.
     */
    void put(Bitmap bitmap);

    /**
     * Returns a Bitmap of the given size and config.
     */
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Returns a Bitmap of the given size and config that may or may not be empty.
     */
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void trimToSize(int size);
}
