/*
 * Defines a sealed set of image-load callbacks whose hooks do nothing or return null by default,
 * so each subclass overrides only the events it handles.
 */
package app.imagecache

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.imagerequest.ImageResult
import app.imagerequest.SuccessResult
import app.imagetarget.Placeholder

sealed class ImageTarget {
    open fun onStart() {}
    open suspend fun onError(result_error: SuccessResult?) {}
    open suspend fun onSuccess(result: ImageResult) {}
    /**
     * With no override, no placeholder is offered.
     */
    open fun getPlaceholder(): Placeholder? {
        return null
    }
    open fun onDrawableLoaded(drawable: Drawable?, bitmap: Bitmap?) {

    }
}
