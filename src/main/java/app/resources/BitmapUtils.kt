/*
 * Turns views and bitmaps into images and files. captureView grabs a view's pixels,
 * toRoundedCorners masks a bitmap, and the two save methods write PNG or JPEG output and return a
 * Uri for it. On Android O and later, capture copies from the window with PixelCopy and reports
 * later on the main looper; older versions draw the view synchronously. Capture failures reach the
 * caller through onBitmapError, not as thrown exceptions.
 */
package app.resources

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

class BitmapUtils {
    companion object {

        /**
         * This runs later on the main looper, outside captureView's try. A failed copy therefore
         * throws here and is passed to onBitmapError by the listener in captureView.
         */
        private fun onPixelCopyFinished(onBitmapReady: (Bitmap) -> Unit, temporalBitmap: Bitmap, copyResult: Int) {
            if (copyResult != PixelCopy.SUCCESS) {
                throw IllegalStateException("Error while copying pixels, copy result: $copyResult")
            }
            onBitmapReady.invoke(temporalBitmap)
        }

        fun saveBitmapToCache(context: Context, bitmap: Bitmap): Uri {
            // Every call writes the same file name, so each save overwrites the previous image.
            val cachePath: String = context.externalCacheDir.toString() + "/breeze.png"
            val file = File(cachePath)
            try {
                val out = FileOutputStream(file)
                // PNG is lossless, so the quality argument has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, "com.example.gallery.fileprovider", file)
        }

        /**
         * Any failure yields null, including a null bitmap or a missing external files directory.
         */
        fun saveBitmapToFile(context: Context, bitmap: Bitmap?): Uri? {
            return try {
                val path = context.getExternalFilesDir(null)?.let {
                    val file = File(it.path + "/pictures/")
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // createTempFile adds random characters after the timestamp prefix, so names
                    // stay unique even within one millisecond.
                    val newFile = File.createTempFile(
                        System.currentTimeMillis().toString(), // prefix
                        ".jpg", // suffix
                        file // directory
                    )
                    val fos = FileOutputStream(newFile)
                    fos.use {
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                    }
                    newFile
                } ?: throw IllegalStateException()
                // Returns a file scheme Uri, not a content Uri.
                Uri.fromFile(path)
            }
            catch (e: Exception) {
                null
            }

        }

        fun View.captureView(
            onBitmapReady: (Bitmap) -> Unit,
            onBitmapError: ((Exception) -> Unit),
        ) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // createBitmap throws for a zero width or height, so an unmeasured view ends
                    // in onBitmapError.
                    val bitmap =
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // The view's context must be an Activity; otherwise the cast throws and
                    // onBitmapError receives the exception.
                    val window = (context as Activity).window
                    val location = IntArray(2)
                    getLocationInWindow(location)
                    // The source rect is the view's bounds in window coordinates. For example, a
                    // 200x100 view at (10, 50) copies Rect(10, 50, 210, 150).
                    PixelCopy.request(window,
                        Rect(location[0],
                            location[1],
                            location[0] + width,
                            location[1] + height),
                        bitmap,
                        { try { onPixelCopyFinished(onBitmapReady, bitmap, it) } catch (e: Exception) { onBitmapError.invoke(e) } },
                        Handler(Looper.getMainLooper()));
                } else {
                    val bitmap =
                        Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    draw(canvas)
                    canvas.setBitmap(null)
                    onBitmapReady.invoke(bitmap)
                }
            }
            catch (e: Exception) {
                onBitmapError.invoke(e)
            }
        }

        fun Bitmap.toRoundedCorners(radius: Int = 30): Bitmap {
            // ARGB_8888 keeps the area outside the rounded shape transparent.
            val output: Bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = android.graphics.Paint()
            val rect = Rect(0, 0, this.width, this.height)
            val rectF = RectF(rect)
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            // The paint colour only marks coverage. SRC_IN then draws source pixels only where the
            // rounded rect was filled, which clips the corners.
            paint.color = 0xFF424242.toInt()
            canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(this, rect, rect, paint)
            return output
        }
    }
}
