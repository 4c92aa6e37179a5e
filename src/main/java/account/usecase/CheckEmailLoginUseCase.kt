/*
 * Tells whether the user is signed in by email, which needs both stored auth data and a saved auth
 * type equal to EMAIL's name.
 */
package account.usecase

import app.auth2.AuthSession
import com.jalnenex.auth_base.domain.AuthType
import preferences.UserPreferences
import usecase.UseCase

class CheckEmailLoginUseCase(
    private val authRepository: AuthSession,
    private val userPreferences: UserPreferences
): UseCase<Unit, Boolean>() {
    override suspend fun execute(params: Unit): Boolean {
        // Both checks must hold.
        return authRepository.getAuthData() != null && userPreferences.getAuthType() == AuthType.EMAIL.name
    }
}
