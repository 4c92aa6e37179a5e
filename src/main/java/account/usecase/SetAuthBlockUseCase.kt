/*
 * Sets the authBlock preference flag to true, and ResetAuthBlockUseCase clears it.
 */
package account.usecase

import preferences.AppPreferences
import usecase.UseCase

class SetAuthBlockUseCase(
    private val preferences: AppPreferences
) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) { preferences.authBlock = true }
}
