/*
 * Base for sign-in implementations. load stores the logger and Gson for subclasses. invokeSignIn
 * checks connectivity before it delegates to signInRequest, and subclasses supply both the check
 * and the request.
 */
package app.auth2

import app.errors.AuthError
import com.jalnenex.auth_base.domain.entities.AuthData
import com.google.gson.Gson

abstract class AbsSignIn(
        private val connectivityErrorHandler: () -> Unit
) : AuthDataLoader {

    protected var logger: ((String, String) -> Unit)? = null
        private set
    protected var gson: Gson? = null
        private set

    override fun load(logger: (String, String) -> Unit, gson: Gson) {
        this.logger = logger
        this.gson = gson
    }

    suspend fun invokeSignIn(url: String, headers: Map<String, String>): Result<AuthData?> {
        // When offline, the handler runs and a Connectivity failure is returned with no request
        // made; if the handler throws, its exception becomes the failure instead.
        if (isConnected().not()) {
            return try {
                connectivityErrorHandler()
                Result.failure(AuthError.Connectivity("network connectivity"))
            } catch (exception: Exception) {
                Result.failure(AuthError.Failure(exception))
            }
        }
        return signInRequest(url, headers)
    }

    protected abstract suspend fun signInRequest(url: String, headers: Map<String, String>): Result<AuthData?>

    protected abstract fun isConnected(): Boolean
}
