/*
 * Logs the user out only when the token-expiration check reports true, clearing local user data
 * through the inherited clearLocalUserData. A failed check counts as false through getOrDefault,
 * so nothing is cleared.
 */
package account.usecase

import account.AccountRepository
import app.result.getOrDefault
import preferences.AppPreferences
import user.UserPreferences

class LogoutUseCase(
    preferences: AppPreferences,
    userPreferences: UserPreferences,
    setAuthBlockUseCase: SetAuthBlockUseCase,
    accountRepository: AccountRepository,
    private val tokenExpirationUseCase: CheckTokenExpirationUseCase
) : BaseLogoutUseCase<Unit, Boolean>(
    preferences = preferences,
    userPreferences = userPreferences,
    setAuthBlockUseCase = setAuthBlockUseCase,
    accountRepository = accountRepository
) {
    /**
     * Returns the check's value unchanged, so true means local data was cleared.
     */
    override suspend fun execute(params: Unit): Boolean =
        tokenExpirationUseCase.invoke(Unit).getOrDefault(false).also { isLogout ->
            if (isLogout) {
                clearLocalUserData()
            }
        }
}
