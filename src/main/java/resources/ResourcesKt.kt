package resources

import android.content.Context

/**
 * Copies the files of an assets folder into [destinationDir] (app.resources.safeCopyFromAssets).
 */
suspend fun Context.safeCopyFromAssets(assetDir: String, destinationDir: String) =
    app.resources.safeCopyFromAssets(this, assetDir, destinationDir)
