package app.graphics.bitmap;

import android.graphics.Bitmap;

/**
 * An interface for recycling Bitmaps.
 */
public interface BitmapRecycler {
    /**
     * Whether the bitmap is hardware-backed comes from the caller's flag, not from the bitmap.
     */
    void add(Bitmap bitmap, boolean isHwBitmap);

    boolean contains(Bitmap bitmap);

    void remove(Bitmap bitmap);
}
