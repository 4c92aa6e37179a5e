/*
 * Holds a text string together with a Bitmap image, compared by value as a data class.
 */
package app.share2

import android.graphics.Bitmap

data class SharingData(val text: String, val img: Bitmap)
