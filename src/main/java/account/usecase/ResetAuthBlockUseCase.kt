/*
 * Clears the authBlock preference flag, which SetAuthBlockUseCase sets to true.
 */
package account.usecase

import preferences.AppPreferences
import usecase.UseCase

class ResetAuthBlockUseCase(
    private val preferences: AppPreferences
) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        preferences.authBlock = false
    }
}
