/*
 * Use case that takes no input and returns the AuthData currently held by the injected
 * AuthSession.
 */
package app.onboarding.usecase

import app.auth2.AuthSession
import com.jalnenex.auth_base.domain.entities.AuthData
import usecase.UseCase

class GetAuthDataUseCase(
    private val preferences: AuthSession
) :
    UseCase<Unit, AuthData>() {

    override suspend fun run(params: Unit): AuthData {
        return preferences.getAuthData()
    }
}
