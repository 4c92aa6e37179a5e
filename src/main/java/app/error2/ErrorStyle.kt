package app.error2

/**
 * Shows the string resource [resId].
 */
class ErrorStyle(resId: Int) : AppError(resId)
