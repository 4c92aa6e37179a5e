/*
 * Treats the user as logged in only when the stored token is non-empty.
 */
package app.usecase

import user.UserPreferences
import usecase.UseCase

class IsLoggedInUseCase(private val userPreferences: UserPreferences) : UseCase<Unit, Boolean>() {

    override suspend fun execute(param: Unit) = userPreferences.getToken().length > 0
}
