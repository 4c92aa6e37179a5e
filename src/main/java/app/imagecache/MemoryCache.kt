/*
 * Declares a memory cache keyed by MemoryCacheKey, plus a factory that picks the implementation
 * from the configured size and the kind of weak cache supplied.
 */
package app.imagecache

import android.graphics.Bitmap
import app.graphics.bitmap.BitmapRecycler
import app.imageutil.UnlockButton

interface MemoryCache {

    operator fun get(key: MemoryCacheKey): MemoryCacheEntry.Snapshot?

    fun trim(level: Int)

    operator fun set(key: MemoryCacheKey, bitmap: Bitmap, key_is_sampled: Boolean)

    /** Creates a [MemoryCache] from the given size and weak cache. */
    companion object MemoryCacheFactory {

        fun create(
            weakMemoryCache: BitmapCache,
            referenceCounter: BitmapRecycler,
            maxSize: Int,
            unlockButton: UnlockButton?,
        ): MemoryCache {
            // A positive maxSize gives StrongMemoryCache. Otherwise a RealBitmapCache is wrapped
            // in WeakMemoryCache, and any other weak cache yields EmptyMemoryCache.
            return if (maxSize > 0) {
                StrongMemoryCache(weakMemoryCache, referenceCounter, maxSize, unlockButton)
            } else if (weakMemoryCache is RealBitmapCache) {
                WeakMemoryCache(weakMemoryCache)
            } else {
                EmptyMemoryCache
            }
        }
    }
}
