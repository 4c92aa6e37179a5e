/*
 * Implements AccountDataSource over AccountApi and turns each account call into a Kotlin Result.
 * Each method builds a map request body and, where a token is given, a Bearer Authorization
 * header, then awaits the suspend API call. Replies are judged by isSuccessful: some methods
 * return that flag as the success value, and others unwrap the body or fail with AppError.Unknown.
 * Caught exceptions are either passed on as the failure or replaced by AppError.Unknown, which
 * drops the original cause.
 */
package account.data

import com.jalnenex.breeze.account.domain.entity.AccountResponse
import com.jalnenex.breeze.account.domain.entity.AuthResponse
import app.account.api.AccountApi
import app.common.empty
import com.google.gson.Gson
import app.error2.AppError

class RemoteAccountDataSource(
    private val apiService: AccountApi
) : AccountDataSource {
    /**
     * A non-2xx reply is still a success holding false; only a thrown exception, such as a network
     * error, yields a failure.
     */
    override suspend fun changePassword(
        token: String,
        email: String,
        oldPassword: String,
        newPassword: String
    ): Result<Boolean> {
        val headers = mapOf("Authorization" to "Bearer $token")
        // The old password goes under the plain password key next to the email, while the
        // replacement goes under new_password.
        val body = mapOf(
            "email" to email,
            "password" to oldPassword,
            "new_password" to newPassword
        )

        return try {
            val response = apiService
                .updatePassword(headers, body)
            Result.success(response.isSuccessful)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    override suspend fun create(
        email: String,
        password: String
    ): Result<AccountResponse> {
        val body = mapOf(
            "email" to email,
            "password" to password
        )
        return try {
            val response = apiService.createAccount(body)
            // The !! calls mean that a successful reply with no body, or a failed one with no
            // error body, throws and is caught below as AppError.Unknown.
            if (response.isSuccessful) Result.success(response.body()!!)
            else {
                // A failed request still carries an account response in its error body
                Result.success(
                    Gson().fromJson(response.errorBody()!!.string(), AccountResponse::class.java)
                )
            }
        } catch (e: Exception) {
            Result.failure(AppError.Unknown())
        }
    }

    override suspend fun resetPassword(
        email: String
    ): Result<Boolean> {
        val body = mapOf(
            "email" to email
        )
        return try {
            val response = apiService.resetPassword(body)
            // Unlike changePassword, a non-2xx reply here is a failure rather than a success
            // holding false.
            if (response.isSuccessful) Result.success(true)
            else Result.failure(IllegalStateException("No success"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun login(email: String, password: String): Result<AuthResponse> {
        val body = mapOf(
            "email" to email,
            "password" to password
        )
        return try {
            val response = apiService.login(body)
            if (response.isSuccessful) Result.success(response.body()!!)
            else Result.failure(AppError.Unknown())
        } catch (e: Exception) {
            Result.failure(AppError.Unknown())
        }
    }

    override suspend fun refreshToken(refreshToken: String): Result<AuthResponse> {
        val body = mapOf(
            "refresh_token" to refreshToken
        )
        return try {
            val response = apiService.updateToken(body)
            if (response.isSuccessful) Result.success(response.body()!!)
            else {
                // Only a 404 passes its status code on as the error message
                val message = if (response.code() == 404) response.code().toString() else String.empty()
                Result.failure(AppError.Unknown(message))
            }
        } catch (e: Exception) {
            Result.failure(AppError.Unknown())
        }
    }

    /**
     * Reads the profile endpoint with the token and expects an AuthResponse body back.
     */
    override suspend fun checkStatus(token: String): Result<AuthResponse> {
        val headers = mapOf("Authorization" to "Bearer $token")
        return try {
            val response = apiService.getProfile(headers)
            if (response.isSuccessful) Result.success(response.body()!!)
            else Result.failure(AppError.Unknown())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * As in changePassword, the success flag reports the HTTP outcome, and only exceptions become
     * failures.
     */
    override suspend fun delete(token: String, accountId: String): Result<Boolean> {
        val headers = mapOf("Authorization" to "Bearer $token")
        return try {
            val response = apiService
                .deleteAccount(accountId, headers)
            Result.success(response.isSuccessful)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
