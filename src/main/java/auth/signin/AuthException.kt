package auth.signin

/**
 * Why the web sign-in gave no auth data.
 */
sealed class AuthException(message: String) : Exception(message) {
    class MissingValue(name: String) : AuthException("Missing $name")
}
