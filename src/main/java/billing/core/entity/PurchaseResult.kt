package billing.core.entity

/** How a purchase or a restore ended; only [Active] means paid. */
sealed class PurchaseResult {
    object Active : PurchaseResult()
    object NoPurchases : PurchaseResult()
    object ProductNotFound : PurchaseResult()
    object Cancelled : PurchaseResult()
    object Unavailable : PurchaseResult()
    object UnknownError : PurchaseResult()
    data class Error(val code: Int) : PurchaseResult()
}
