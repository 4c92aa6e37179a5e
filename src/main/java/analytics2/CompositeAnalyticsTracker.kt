/*
 * Fans each tracking call out to every tracker in the list, in list order; with an empty list,
 * every call is dropped.
 */
package analytics2

class CompositeAnalyticsTracker(
    private val trackers: List<AnalyticsTracker>,
) : AnalyticsTracker {
    override fun logEvent(
        eventName: String,
        params: Map<String, String>,
    ) {
        trackers.forEach { it.logEvent(eventName, params) }
    }

    override fun logSimpleEvent(eventName: String) {
        trackers.forEach { it.logSimpleEvent(eventName) }
    }

    override fun logPurchase(
        sku: String,
        price: Double,
        currencyCode: String,
    ) {
        trackers.forEach {
            it.logPurchase(sku, price, currencyCode)
        }
    }

    /**
     * Uses the interface default, which routes the event through this class's logEvent or
     * logSimpleEvent, so it still reaches every tracker.
     */
    override fun <T : AnalyticsEvent> trackEvent(event: T) {
        super.trackEvent(event)
    }
}
