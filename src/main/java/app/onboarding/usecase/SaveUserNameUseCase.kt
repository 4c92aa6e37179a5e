/*
 * Stores the name from Params in UserPreferences; the use case returns nothing.
 */
package app.onboarding.usecase

import app.preferences.UserPreferences
import usecase.UseCase

class SaveUserNameUseCase(private val userPreferences: UserPreferences) :
    UseCase<SaveUserNameUseCase.Params, Unit>() {

    override suspend fun run(params: Params) {
        userPreferences.saveName(params.name)
    }

    /**
     * Wraps the single name argument passed to run.
     */
    data class Params(
        val name: String
    )
}
