/*
 * Declares storage of Bitmaps looked up by size and config, plus a shared factory that picks one
 * of two implementations by the running Android API level.
 */
package app.graphics.bitmap;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * An interface defining an API for storing Bitmaps.
 */
public interface BitmapStrategy {
    final class BitmapStrategyFactory {
        static final BitmapStrategyFactory INSTANCE = new BitmapStrategyFactory();

        private BitmapStrategyFactory() {
        }

        public final BitmapStrategy create() {
            // API 19 and above gets u8.j_2, and anything older gets u8.a_2.
            if (Build.VERSION.SDK_INT >= 19) {
                return new u8.j_2();
            }
            return new u8.a_2();
        }
    }

    BitmapStrategyFactory FACTORY = BitmapStrategyFactory.INSTANCE;

    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap takeBitmap();

    String describeDimensions(int width, int height, Bitmap.Config config);

    String describe(Bitmap bitmap);
}
