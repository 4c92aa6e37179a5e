package app.errors

/**
 * Why a sign-in failed: no network, or the failure of the sign-in call (its cause, if any).
 */
sealed class AuthError(message: String?, cause: Throwable?) : Exception(message, cause) {
    class Connectivity(message: String) : AuthError(message, null)

    class Failure(cause: Throwable?) : AuthError(cause?.message, cause)
}
