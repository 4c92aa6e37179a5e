/*
 * Provides logout use cases with one shared step, clearLocalUserData. It deletes the saved profile
 * image, runs the auth-block use case, ends the repository session, blanks the stored user fields
 * and clears the Amplify DataStore.
 */
package account.usecase

import account.*
import android.net.Uri
import account.AccountRepository
import app.common.empty
import app.preferences.AppPreferences
import app.preferences.UserPreferences
import app.resources.FileUtils
import com.amplifyframework.kotlin.core.Amplify
import usecase.UseCase

abstract class BaseLogoutUseCase<T, U: Any>(
    private val preferences: AppPreferences,
    private val userPreferences: UserPreferences,
    private val setAuthBlockUseCase: SetAuthBlockUseCase,
    private val accountRepository: AccountRepository
) : UseCase<T, U>() {
    /**
     * Subclasses call this from their own execute. It suspends, so it must run inside a coroutine.
     */
    protected suspend fun clearLocalUserData() {
        val userImage = Uri.parse(userPreferences.getUserImage())
        FileUtils.deleteUri(userImage)
        setAuthBlockUseCase(Unit)
        // The auth-block preference is set to false only after setAuthBlockUseCase has run.
        preferences.setAuthBlocked(false)
        accountRepository.clearSession()
        userPreferences.setId(String.empty)
        userPreferences.setName(String.empty)
        userPreferences.setEmail(String.empty)
        userPreferences.setToken(String.empty)
        userPreferences.password = String.empty
        userPreferences.saveRefreshToken(String.empty)
        userPreferences.setFirstName(String.empty)
        userPreferences.setLastName(String.empty)
        userPreferences.setPhone(String.empty)
        userPreferences.setLoginType(String.empty)
        userPreferences.setSsoId(String.empty)
        userPreferences.setSkipSync(false)
        // The DataStore is cleared last, so if this call fails, the local preferences are already
        // blank.
        Amplify.DataStore.clear()
    }
}
