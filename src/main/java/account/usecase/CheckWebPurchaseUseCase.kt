/*
 * Fetches the auth response for the given token, asks the web purchase manager whether that
 * account has a web purchase, and saves the answer to app preferences.
 */
package account.usecase

import account.AccountRepository
import billing.web.WebPurchaseManager
import com.jalnenex.breeze.core.preferences.AppPreferences
import usecase.UseCase

class CheckWebPurchaseUseCase(
    private val accountRepository: AccountRepository,
    private val webPurchaseManager: WebPurchaseManager,
    private val preferences: AppPreferences
): UseCase<String, Boolean>() {
    override suspend fun execute(params: String): Boolean {
        // A failed or null fetch returns false and leaves the saved flag untouched.
        val response = accountRepository.fetchAuthResponse(params).getOrNull() ?: return false
        return webPurchaseManager.checkHasWebPurchase(response.oldUid, response.email).also {
            preferences.setHasWebPurchase(it)
        }
    }
}
