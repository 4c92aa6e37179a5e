package app.error2

import app.common.unsetIndex

/**
 * Nothing to show: the toast stays hidden.
 */
class NoError : AppError(Int.unsetIndex()) {
    override fun isError(): Boolean = false
}
