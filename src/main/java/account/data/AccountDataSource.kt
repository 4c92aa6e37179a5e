/*
 * Declares the account server's suspend calls, which the repository layer calls through. Each call
 * wraps its outcome in a Kotlin Result, so success or failure reaches the caller as a value.
 */
package account.data

import com.jalnenex.breeze.account.domain.entity.AccountResponse
import com.jalnenex.breeze.account.domain.entity.AuthResponse

/**
 * The account server's calls (implemented by [RemoteAccountDataSource]).
 */
interface AccountDataSource {
    suspend fun changePassword(token: String, email: String, oldPassword: String, newPassword: String): Result<Boolean>

    suspend fun create(email: String, password: String): Result<AccountResponse>

    suspend fun resetPassword(email: String): Result<Boolean>

    suspend fun login(email: String, password: String): Result<AuthResponse>

    /**
     * Trades a refresh token for a fresh AuthResponse, without needing the current access token.
     */
    suspend fun refreshToken(refreshToken: String): Result<AuthResponse>

    suspend fun checkStatus(token: String): Result<AuthResponse>

    suspend fun delete(token: String, accountId: String): Result<Boolean>
}
