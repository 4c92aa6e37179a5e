/*
 * Account operations pass straight through to two injected sources. Password change, account
 * creation, password reset, login, token refresh, status check and deletion go to the remote
 * source, and its Result is returned unchanged with no caching, retry or mapping. Clearing data
 * and saving a test report go to the local source. There is no state here beyond the two sources,
 * and the repository requires no call order.
 */
package account

import account.data.AccountDataSource
import account.data.AccountLocalDataSource
import com.jalnenex.auth_base.domain.entities.AuthData
import com.jalnenex.auth_base.domain.entities.TestResultData
import com.jalnenex.breeze.account.domain.entity.AccountResponse
import com.jalnenex.breeze.account.domain.entity.AuthResponse

class AccountRepositoryImp(
    private val remoteDataSource: AccountDataSource,
    private val localDataSource: AccountLocalDataSource
) : AccountRepository {

    override suspend fun changePassword(
        email: String,
        userKey: String,
        pwdNew: String,
        pwdConfirm: String
    ): Result<Boolean> {
        return remoteDataSource.changePassword(email, userKey, pwdNew, pwdConfirm)
    }

    override suspend fun create(
        userEmail: String,
        userID: String
    ): Result<AccountResponse> {
        return remoteDataSource.create(userEmail, userID)
    }

    override suspend fun resetPassword(userEmail: String): Result<Boolean> {
       return remoteDataSource.resetPassword(userEmail)
    }

    override suspend fun login(
        idToken: String,
        uid: String,
    ): Result<AuthResponse> {
        return remoteDataSource.login(idToken, uid)
    }

    override fun clearLocalData() {
        localDataSource.clear()
    }

    override suspend fun refreshToken(refreshToken: String): Result<AuthResponse> {
        return remoteDataSource.refreshToken(refreshToken)
    }

    override suspend fun checkStatus(token: String): Result<AuthResponse> {
        return remoteDataSource.checkStatus(token)
    }

    override suspend fun delete(email: String, password: String): Result<Boolean> {
        return remoteDataSource.delete(email, password)
    }

    /**
     * Not suspend and returns nothing, so any failure in the local save reaches the caller
     * directly.
     */
    override fun saveTestResult(report: TestResultData) {
        // The report is wrapped as the last AuthData argument, and every other field is null
        // except one empty string, so this save carries only the test result.
        val authData = AuthData(null, null, null, null, null, null, null, "", null, null, report)
        localDataSource.save(authData)
    }
}
