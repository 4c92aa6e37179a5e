/*
 * Sends only purchases to Firebase Analytics, as the standard purchase event with price, item_id
 * and currency parameters. The simple and mapped event overrides have empty bodies, and typed
 * events use the AnalyticsTracker default.
 */
package analytics3

import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class PurchaseTracker : AnalyticsTracker {

    private val analytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }
    override fun logSimpleEvent(eventName: String) {}
    override fun logEvent(eventName: String, params: Map<String, String>) {}

    override fun logPurchase(sku: String, price: Double, currencyCode: String) {
        // For example, sku "pro", price 4.99 and currency "USD" give item_id=pro, price=4.99 kept
        // as a double, and currency=USD.
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, ParametersBuilder().apply {
            param("price", price)
            param("item_id", sku)
            param("currency", currencyCode)
        }.bundle)
    }

    override fun <T : AnalyticsEvent> trackEvent(event: T) {
        super.trackEvent(event)
    }
}
