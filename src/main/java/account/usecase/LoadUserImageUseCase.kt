/*
 * Downloads the user's image from Amplify Storage, keyed by the user id, into a newly created
 * local file and stores that file's path in UserPreferences.userImage. If the remote key is
 * missing, the stored image is cleared. Any other failure is only logged and leaves the
 * preferences untouched.
 */
package account.usecase

import android.content.Context
import android.net.Uri
import app.common.empty
import app.resources.FileUtils
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StorageException
import userdata.UserPreferences
import java.io.File
import logging.Logger
import usecase.UseCase

class LoadUserImageUseCase(
        private val context: Context,
        private val userPreferences: UserPreferences
) : UseCase<Unit, Unit>() {

    private fun isNoSuchKeyError(e: Exception): Boolean =
            e.cause?.message?.contains("NoSuchKey") ?: false

    override suspend fun run(params: Unit) {
        try {
            // An empty user id falls back to the key "default".
            val userId = userPreferences.userId.ifEmpty { "default" }
            val image = FileUtils.createImageUri(context, useFileProvider = false).path!!
            val file = File(image)
            val downloadAmplifyImage = Amplify.Storage.downloadFile(userId, file)

            val download = try {
                // A non-empty name on the downloaded file counts as success; other exception types
                // escape to the outer catch.
                val name = downloadAmplifyImage.result().file.name
                name.isNotEmpty()
            } catch (e: StorageException) {
                // The remote image is gone, so the stored local image is dropped as well
                if (isNoSuchKeyError(e)) {
                    FileUtils.deleteUri(Uri.parse(userPreferences.userImage))
                    userPreferences.userImage = String.empty
                }
                false
            }

            // The old image is deleted only after a successful download, so a failed download
            // keeps it.
            if (download) {
                FileUtils.deleteUri(Uri.parse(userPreferences.userImage))
                userPreferences.userImage = image
            }
        } catch (amplifyStorageException: Exception) {
            Logger.e("LoadUserImageUseCase AmplifyError: Download Failure")
        }
    }
}
