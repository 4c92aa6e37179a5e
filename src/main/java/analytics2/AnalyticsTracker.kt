package analytics2

/**
 * Implementations supply logEvent and logSimpleEvent; logPurchase and trackEvent have defaults.
 */
interface AnalyticsTracker {
    /**
     * Tracks an analytics event with the given [eventName] and [params].
     * This is a simple version of event tracking with string parameters.
     */
    fun logEvent(eventName: String, params: Map<String, String>)

    /**
     * Tracks a simple event with only an [eventName].
     */
    fun logSimpleEvent(eventName: String)

    /**
     * Tracks a purchase event with the given product details.
     * Does nothing unless an implementation overrides it.
     *
     * @param sku The product SKU.
     * @param price The purchase price.
     * @param currencyCode The currency code.
     */
    fun logPurchase(
        sku: String,
        price: Double,
        currencyCode: String,
    ) {
    }

    /**
     * Tracks [analyticsEvent]: with its params via [logEvent] when it has any,
     * otherwise by name only via [logSimpleEvent].
     */
    fun <T : AnalyticsEvent> trackEvent(analyticsEvent: T) {
        // Only a null map means a name-only event; an empty map still goes through logEvent.
        val params = analyticsEvent.params()
        if (params != null) logEvent(analyticsEvent.eventName(), params)
        else logSimpleEvent(analyticsEvent.eventName())
    }
}
