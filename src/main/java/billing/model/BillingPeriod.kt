package billing.model

/** An ISO 8601 period as the store gives it (P1W, P1M, P3M, P1Y, P7D). */
data class BillingPeriod(val iso: String) {
    private val count: Int get() = iso.drop(1).dropLast(1).toIntOrNull() ?: 0
    private val unit: String
        get() = when (iso.lastOrNull()) {
            'D' -> "day"
            'W' -> "week"
            'M' -> "month"
            'Y' -> "year"
            else -> ""
        }

    /** "month", "3 months" ... as the paywall prints it after the price. */
    val title: String get() = if (count <= 1) unit else "$count ${unit}s"

    val days: Int
        get() = count * when (iso.lastOrNull()) {
            'W' -> 7
            'M' -> 30
            'Y' -> 365
            else -> 1
        }
}
