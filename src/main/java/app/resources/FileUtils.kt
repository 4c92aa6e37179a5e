/*
 * Creates, copies, deletes and resolves image files in the app's external pictures folder.
 * createImageUri makes a uniquely named JPEG there and returns either a FileProvider content Uri
 * or a path-only Uri. copyUri streams between two Uris. getFilePathFromUri maps a content Uri's
 * display name to a path in the same folder and rejects names that resolve outside it.
 */
package app.resources

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import app.common.empty
import app.logging.Logger
import java.io.File

object FileUtils {

    fun copyUri(context: Context, from: Uri, to: Uri) {
        // A destination without a path returns early with nothing copied. The path is used only to
        // create the parent folders; the writing goes through the content resolver.
        val destinationFile = File(to.path ?: return)

        if (!destinationFile.exists()) {
            destinationFile.parentFile?.mkdirs()
        }

        // If either stream fails to open, nothing is copied. use closes both the input and the
        // output.
        context.contentResolver?.openInputStream(from)?.let { inputStream ->
            inputStream.use {
                context.contentResolver?.openOutputStream(to)?.let { outputStream ->
                    outputStream.use {
                        inputStream.copyTo(outputStream)
                    }
                }
            }
        }
    }

    fun createImageUri(
        context: Context,
        name: String = String.empty(),
        useFileProvider: Boolean = true,
    ): Uri {
        return context.getExternalFilesDir(null)?.let {
            val file = File(it.path + "/pictures/")
            if (!file.exists()) {
                file.mkdirs()
            }
            Logger.log("path=" + file.absolutePath)
            val newFile = File.createTempFile(
                name.ifEmpty { System.currentTimeMillis().toString() }, // prefix
                ".jpg", // suffix
                file // directory
            )
            return if (useFileProvider) FileProvider.getUriForFile(
                context,
                "com.example.gallery.fileprovider",
                newFile,
            ) else Uri.parse(Uri.fromFile(newFile).path)
        } ?: throw IllegalStateException()
    }

    fun deleteUri(uri: Uri) {
        // Uris without a path are ignored, and the delete result is not checked.
        uri.path?.let { File(it).delete() } ?: return
    }

    fun deleteFile(path: String) {
        // An empty path is skipped rather than passed to File.
        if (path.isNotEmpty()) File(path).delete()
    }

    fun Uri.getFilePathFromUri(context: Context): String {
        return context.contentResolver.query(
                this,
                null,
                null,
                null,
                null,
            )
            ?.use { cursor ->
                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).run {
                    // The display name comes from the first row of the query result and becomes
                    // the file name.
                    cursor.moveToFirst()
                    cursor.getString(this).run {
                        val picturesPath = (context.getExternalFilesDir(null) ?: throw IllegalStateException()).toString() + "/pictures/"
                        val filePath = picturesPath + this
                        // A name such as ../x canonicalizes to outside the folder, so an empty
                        // path is returned instead.
                        if (isInsideDirectory(filePath, picturesPath)) filePath else String.empty()
                    }
                }
            } ?: String.empty()
    }

    private fun isInsideDirectory(path: String, directory: String): Boolean {
        val base = File(directory).canonicalFile
        val target = File(path).canonicalFile
        // The separator suffix stops a sibling such as pictures2 from matching, and the folder
        // itself does not count as inside.
        return target.path.startsWith(base.path + File.separator)
    }
}
