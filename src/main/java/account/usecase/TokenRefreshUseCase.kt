/*
 * Renews the stored access and refresh tokens using the saved refresh token. On success both
 * tokens are overwritten. On failure, only an error whose message is exactly "404" sets the auth
 * block.
 */
package account.usecase

import account.AccountRepository
import usecase.UseCase
import app.common.EMPTY
import app.preferences.UserPreferences
import com.jalnenex.breeze.account.domain.entity.AuthResponse

class TokenRefreshUseCase(
    private val repository: AccountRepository,
    private val userPreferences: UserPreferences,
    private val setAuthBlockUseCase: SetAuthBlockUseCase
) : UseCase<Unit, Unit>() {

    /**
     * A successful result or a null message yields false.
     */
    private fun Result<AuthResponse?>.isNotFoundError(): Boolean =
        (exceptionOrNull()?.message ?: String.EMPTY) == "404"

    override suspend fun execute(params: Unit) {
        // With no refresh token saved, no request is made.
        if (userPreferences.refreshToken.isEmpty()) return
        val response = repository.refreshAuthToken(userPreferences.refreshToken)
        if (response.isSuccess) {
            // A null accessData saves empty strings for both tokens.
            response.getOrNull()?.accessData.apply {
                userPreferences.saveAccessToken(this?.token ?: String.EMPTY)
                userPreferences.saveRefreshToken(this?.refreshToken ?: String.EMPTY)
            }
        } else {
            if (response.isNotFoundError()) setAuthBlockUseCase.invoke(Unit)
        }
    }
}
