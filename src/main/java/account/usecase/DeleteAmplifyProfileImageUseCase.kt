/*
 * Deletes the remote image keyed by the stored user id through DeleteAmplifyImageUseCase, turning
 * any failure into false.
 */
package account.usecase

import app.result.getOrDefault
import userdata.UserPreferences
import image.DeleteAmplifyImageUseCase
import usecase.UseCase

class DeleteAmplifyProfileImageUseCase(
        private val userPreferences: UserPreferences,
        private val deleteAmplifyImageUseCase: DeleteAmplifyImageUseCase
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean =
            deleteAmplifyImageUseCase(userPreferences.userId).getOrDefault(false)
}
