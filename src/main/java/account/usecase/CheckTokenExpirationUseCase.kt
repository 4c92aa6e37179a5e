/*
 * Checks whether the saved auth token still fetches an auth response from the account repository.
 */
package account.usecase

import account.AccountRepository
import preferences.UserPreferences
import usecase.UseCase

class CheckTokenExpirationUseCase(
    private val accountRepository: AccountRepository,
    private val userPreferences: UserPreferences,
): UseCase<Unit, Boolean>() {
    override suspend fun execute(params: Unit): Boolean {
        // An empty token returns false with no fetch; a failed or null fetch also gives false.
        return if (userPreferences.getAuthToken().isNotEmpty()) {
            accountRepository.fetchAuthResponse(userPreferences.getAuthToken()).getOrNull() != null
        } else false
    }
}
