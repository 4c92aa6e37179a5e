/*
 * Loads the user's profile and then the user's image, as one use case that takes and returns Unit.
 */
package app.account.sync

import account.usecase.LoadUserImageUseCase
import account.usecase.LoadUserProfileUseCase
import usecase.UseCase

class SyncProfileUseCase(
    private val loadProfileFromAmplify: LoadUserProfileUseCase,
    private val loadUserImageFromAmplify: LoadUserImageUseCase
) : UseCase<Unit, Unit>() {

    override suspend fun run(parameters: Unit) {

        // The image load below starts only after this profile load call returns.
        loadProfileFromAmplify(Unit)

        loadUserImageFromAmplify(Unit)
    }
}
