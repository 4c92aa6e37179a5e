package user

import usecase.UseCase

/**
 * The user's name as stored (empty until one is saved).
 */
class GetUserNameUseCase(private val userPreferences: UserPreferences) : UseCase<Unit, String>() {
    override suspend fun run(p: Unit): String = userPreferences.userName
}
