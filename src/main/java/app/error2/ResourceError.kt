package app.error2

/**
 * Shows the string resource [resId].
 */
class ResourceError(resId: Int) : AppError(resId)
