/*
 * Contract for a bitmap cache: store under a CacheKey with permanence and ttl, load, trim by
 * level.
 */
package app.imagecache;

import android.graphics.Bitmap;

public interface BitmapCache {
    void trimToLevel(int level);

    boolean canStore(Bitmap bitmap);

    void store(CacheKey key, Bitmap bitmap, boolean isPermanent, int ttl);

    CacheStore.Request load(CacheKey key);
}
