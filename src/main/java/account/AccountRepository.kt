package account

import com.jalnenex.auth_base.domain.entities.TestResultData
import com.jalnenex.breeze.account.domain.entity.AccountResponse
import com.jalnenex.breeze.account.domain.entity.AuthResponse

/**
 * The account: remote calls to the account server and the locally stored auth data
 * (implemented by [AccountRepositoryImp]).
 */
interface AccountRepository {
    suspend fun changePassword(token: String, email: String, password: String, newPassword: String): Result<Boolean>

    suspend fun create(email: String, password: String): Result<AccountResponse>

    suspend fun resetPassword(userEmail: String): Result<Boolean>

    suspend fun login(email: String, password: String): Result<AuthResponse>

    fun clearLocalData()

    suspend fun refreshToken(refreshToken: String): Result<AuthResponse>

    suspend fun checkStatus(token: String): Result<AuthResponse>

    suspend fun delete(token: String, accountId: String): Result<Boolean>

    fun saveTestResult(report: TestResultData)

    /** The names under which the use cases call the members above. */
    suspend fun createAccount(email: String, password: String): Result<AccountResponse> = create(email, password)

    suspend fun fetchAuthResponse(token: String): Result<AuthResponse> = checkStatus(token)

    fun clearSession() = clearLocalData()

    suspend fun deleteAccount(token: String, accountId: String): Result<Boolean> = delete(token, accountId)

    suspend fun refreshAuthToken(refreshToken: String): Result<AuthResponse> = refreshToken(refreshToken)
}
