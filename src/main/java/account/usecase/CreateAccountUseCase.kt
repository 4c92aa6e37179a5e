/*
 * Registers an account by email and password through the repository. On a "201" status it persists
 * the user through the inherited persistUser, then uploads the profile image if one was given. A
 * repository failure or any exception becomes AppError.Unknown, while other statuses return the
 * response unchanged.
 */
package account.usecase

import account.AccountRepository
import app.account.sync.SyncWithAmplifyUseCase
import app.common.empty
import com.jalnenex.breeze.account.domain.entity.AccountResponse
import app.error2.AppError
import preferences.UserPreferences

class CreateAccountUseCase(
    private val repository: AccountRepository,
    private val uploadAmplifyImageUseCase: UploadAmplifyProfileImageUseCase,
    userPreferences: UserPreferences,
    resetAuthBlockUseCase: ResetAuthBlockUseCase,
    checkNewAmplifyUserUseCase: CheckNewAmplifyUserUseCase,
    syncWithAmplifyUseCase: SyncWithAmplifyUseCase,
    checkWebPurchaseUseCase: CheckWebPurchaseUseCase
): BaseSignInUseCase<CreateAccountUseCase.Params, Result<AccountResponse>>(
    userPreferences, resetAuthBlockUseCase, checkNewAmplifyUserUseCase, syncWithAmplifyUseCase, checkWebPurchaseUseCase
) {
    override suspend fun execute(params: Params): Result<AccountResponse> {
        val response = repository.createAccount(params.email, params.password)
        if (response.isFailure) return Result.failure(AppError.Unknown())
        try {
            val authResponse = response.getOrNull()!!
            // A null status makes status!! throw, and the catch turns that into AppError.Unknown.
            if (authResponse.status!! != "201") return response
            // Missing user or access fields fall back to String.empty(), so persistUser still runs
            // with blank values.
            val uid = authResponse.user?.uuid ?: String.empty()
            val token = authResponse.user?.access?.token ?: String.empty()
            val refreshToken = authResponse.user?.access?.refreshToken ?: String.empty()
            val stripeId = authResponse.user?.id ?: String.empty()
            persistUser(
                params.email,
                params.password,
                uid,
                token,
                refreshToken,
                stripeId,
                params.image,
                params.name,
                isNewAccount = true
            )
            // The upload runs only after persistUser, and only for a non-empty image.
            if (params.image.isNotEmpty()) {
                uploadAmplifyImageUseCase(Unit)
            }
        } catch (e: Exception) {
            return Result.failure(AppError.Unknown())
        }
        return response
    }

    /**
     * An empty image skips the upload step in execute.
     */
    data class Params(
        val name: String, val email: String, val password: String, val image: String
    )
}
