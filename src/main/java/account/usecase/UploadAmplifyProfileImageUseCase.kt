package account.usecase

import usecase.UseCase
import app.logging.Logger
import app.preferences.UserPreferences
import com.amplifyframework.kotlin.core.Amplify
import java.io.File

/**
 * Uploads the file at the stored profileImagePath to Amplify Storage under the user id, using
 * "default" when the id is empty. The uploaded flag is cleared first and set true only for a
 * non-empty result key. After an exception it stays false.
 */
class UploadAmplifyProfileImageUseCase(
    private val userPreferences: UserPreferences,
) : UseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit) {
        try {
            userPreferences.setImageUploaded(false)
            val userImageFile = File(userPreferences.profileImagePath)
            val userId = userPreferences.getId().ifEmpty { "default" }

            val result = Amplify.Storage.uploadFile("$userId", userImageFile)
                .result()

            userPreferences.setImageUploaded(result.key.isNotEmpty())
        } catch (error: Exception) {
            Logger.d(error, "Amplify profile image upload failed")
        }
    }
}
