/*
 * An AppError carrying the unknown_error string resource, with an optional message that is null by
 * default.
 */
package app.error2

import com.jalnenex.breeze.R

class UnknownError(message: String? = null) : AppError(R.string.unknown_error, message)
