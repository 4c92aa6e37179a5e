/*
 * Pools bitmaps by their byte size. pool groups bitmaps per size, and sizeCounts records how many
 * are pooled at each size, so get can find the smallest size at or above a request. Every removal
 * from pool is followed by decrementSize to keep the two in step.
 */
package app.graphics.bitmap

import android.graphics.Bitmap
import app.graphics.collection.GroupedMap
import app.graphics.util.BitmapSizes
import app.graphics.util.sizeInBytes
import java.util.TreeMap

class SizeStrategy : BitmapStrategy {

    private val pool = GroupedMap<Int, Bitmap>()
    private val sizeCounts = TreeMap<Int, Int>()

    /**
     * The key is dropped when its count reaches zero, so ceilingKey never lands on an empty size;
     * getValue throws if the size is not tracked.
     */
    private fun decrementSize(bitmap: Int) {
        val size = sizeCounts.getValue(bitmap)
        if (size == 1) {
            sizeCounts.remove(bitmap)
        } else {
            sizeCounts[bitmap] = (size - 1)
        }
    }

    override fun takeBitmap(): Bitmap? {
        val bitmap = pool.removeLast()
        if (bitmap != null) {
            decrementSize(bitmap.allocationByteCount)
        }
        return bitmap
    }

    override fun put(bitmap: Bitmap) {
        val size = bitmap.sizeInBytes
        pool.put(size, bitmap)
        sizeCounts[size] = sizeCounts[size]?.let { it + 1 } ?: 1
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        var size = BitmapSizes.allocationByteCount(width, height, config)
        // A larger pooled bitmap is reused only if it is at most four times the requested size.
        val possibleSize = sizeCounts.ceilingKey(size)
        if (possibleSize != null && (possibleSize <= (size * 4))) {
            size = possibleSize
        }
        val bitmap = pool.removeLast(size)
        if (bitmap != null) {
            decrementSize(size)
            bitmap.reconfigure(width, height, config)
        }
        return bitmap
    }

    override fun describeDimensions(width: Int, height: Int, config: Bitmap.Config): String {
        return "[${BitmapSizes.allocationByteCount(width, height, config)}]"
    }

    override fun describe(bitmap: Bitmap): String {
        return "[${bitmap.sizeInBytes}]"
    }

    override fun toString(): String {
        return "SizeStrategy: entries=$pool, sizes=$sizeCounts"
    }
}
