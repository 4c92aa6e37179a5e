package image

import com.amplifyframework.kotlin.core.Amplify
import usecase.UseCase

/**
 * Deletes the image stored under the given key (the user id) from the cloud storage.
 */
class DeleteAmplifyImageUseCase : UseCase<String, Boolean>() {
    override suspend fun run(p: String): Boolean = Amplify.Storage.remove(p).key == p
}
