/*
 * Signs a user in with email and password through the account repository and, on success, stores
 * the returned credentials and tokens through the inherited persistUser and saves any returned
 * test result. The other constructor dependencies are only handed to the base class.
 */
package account.usecase

import account.AccountRepository
import app.account.sync.SyncWithAmplifyUseCase
import app.common.empty
import user.UserPreferences

class LoginInUseCase(
    private val repository: AccountRepository,
    userPreferences: UserPreferences,
    resetAuthBlockUseCase: ResetAuthBlockUseCase,
    checkWebPurchaseUseCase: CheckWebPurchaseUseCase,
    syncWithAmplifyUseCase: SyncWithAmplifyUseCase,
    checkNewAmplifyUserUseCase: CheckNewAmplifyUserUseCase
) : BaseSignInUseCase<LoginInUseCase.Params, Boolean>(
    userPreferences = userPreferences,
    resetAuthBlockUseCase = resetAuthBlockUseCase,
    checkNewAmplifyUserUseCase = checkNewAmplifyUserUseCase,
    syncWithAmplifyUseCase = syncWithAmplifyUseCase,
    checkWebPurchaseUseCase = checkWebPurchaseUseCase
) {
    data class Params(
        val email: String,
        val password: String
    )

    override suspend fun execute(params: Params): Boolean {
        val result = repository.login(params.email, params.password)

        if (result.isSuccess) {
            val response = result.getOrNull()

            // A null response or any missing field is replaced by String.empty() rather than
            // skipping the call, so every successful login writes all six values.
            persistUser(
                email = params.email,
                password = params.password,
                uuid = response?.uuid ?: String.empty(),
                token = response?.accessData?.token ?: String.empty(),
                refreshToken = response?.accessData?.refreshToken ?: String.empty(),
                userId = response?.id ?: String.empty()
            )

            // Test result data is optional, and nothing is saved when the response has none.
            response?.testResultData?.let {
                repository.saveTestResult(it)
            }

            // This is always true here, since the branch is only entered on success.
            return result.isSuccess
        }

        /**
         * A failed login persists nothing and returns false, and the failure value is discarded.
         */
        return false
    }
}
