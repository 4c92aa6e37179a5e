/*
 * An AppError carrying the network_error string resource and no message of its own.
 */
package app.error2

import com.jalnenex.breeze.R

class NetworkError : AppError(R.string.network_error)
