package app.error2

import com.jalnenex.breeze.R

/**
 * A message for the toast: [code] is the string resource it shows. Every AppError except NoError
 * is an error and is shown. It is an Exception too, so a failed Result can carry it.
 */
open class AppError(code: Int = R.string.unknown_error, message: String? = null) : Exception(message) {

    val code: Int = code

    fun code(): Int = code

    open fun isError(): Boolean = true

    @get:JvmName("isErrorValue")
    val isError: Boolean get() = isError()

    companion object {
        /**
         * The error for a failure with no more specific message.
         */
        fun Unknown(message: String? = null): AppError = UnknownError(message)
    }
}
