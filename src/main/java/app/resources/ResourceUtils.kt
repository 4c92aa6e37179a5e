/*
 * Copies every entry listed under an asset directory into a destination directory on the IO
 * dispatcher. A file the asset manager cannot find is logged and skipped. safeCopyFromAssets logs
 * any other IOException instead of throwing it, which stops the copy at the failing file.
 */
package app.resources

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun copyFilesFromAsset(
    context: Context,
    assetDir: String,
    destinationDir: String,
) {
    val assetManager = context.assets ?: return
    // A null listing skips the copy loop entirely.
    val files = assetManager.list(assetDir)
    supervisorScope {
        withContext(Dispatchers.IO) {
            files?.let {
                for (filename in it) {
                    val outFile = File("$destinationDir/$filename")
                    // Creates the destination folder first, since opening the output stream would
                    // fail if it were missing.
                    outFile.parent?.let { parent -> File(parent).mkdirs() }
                    try {
                        assetManager.open("$assetDir/$filename").use { inputStream ->
                            BufferedOutputStream(FileOutputStream(outFile)).use { outputStream ->
                                inputStream.copyTo(outputStream, 1024)
                            }
                        }
                    } catch (fileNotFoundException: FileNotFoundException) {
                        // Only this file is skipped, and the loop goes on with the next name.
                        timber.log.Timber.e(fileNotFoundException)
                    }
                }
            }
        }
    }
}

internal suspend fun safeCopyFromAssets(
    context: Context,
    assetDir: String,
    destinationDir: String,
) {
    try {
        copyFilesFromAsset(context, assetDir, destinationDir)
    } catch (error: IOException) {
        timber.log.Timber.e(error)
    }
}
