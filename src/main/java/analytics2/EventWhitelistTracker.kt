/*
 * Passes only events named in the allowed list on to the wrapped tracker, renaming price and
 * currency params and cutting the revenue value down to its first number.
 */
package analytics2

class EventWhitelistTracker(
    private val analytics: AnalyticsTracker,
    private val eventsWhiteList: List<String>
): AnalyticsTracker {
    override fun logEvent(eventName: String, params: Map<String, String>) {
        if(!eventsWhiteList.contains(eventName)) return
        // Key renaming: price becomes af_revenue and currency becomes af_currency, while other
        // keys pass unchanged; if an af_revenue key is also present, whichever comes later in
        // iteration overwrites the other.
        val afParams = buildMap {
            params.forEach { (key, value) ->
                val paramKey = when (key) {
                    "price" -> "af_revenue"
                    "currency" -> "af_currency"
                    else -> key
                }
                put(paramKey, value)
            }
        }
        val cleanParams = buildMap {
            afParams.forEach { (key, value) ->
                val cleanValue =  if (key == "af_revenue") extractNumber(value) else value
                put(key, cleanValue)
            }
        }
        analytics.logEvent(eventName, cleanParams)
    }

    override fun logSimpleEvent(eventName: String) {
        if(!eventsWhiteList.contains(eventName)) return
        analytics.logSimpleEvent(eventName)
    }

    /**
     * The interface default is empty, so purchases are not passed to the wrapped tracker.
     */
    override fun logPurchase(sku: String, price: Double, currencyCode: String) {
        super.logPurchase(sku, price, currencyCode)
    }

    override fun <T : AnalyticsEvent> trackEvent(event: T) {
        super.trackEvent(event)
    }

    private fun extractNumber(value: String): String {
        // Keeps the first run of digits with an optional decimal part, so "USD 4.99" becomes
        // "4.99"; a value without digits is returned as is.
        return Regex("\\d+(\\.\\d+)?").find(value)?.value ?: value
    }
}
