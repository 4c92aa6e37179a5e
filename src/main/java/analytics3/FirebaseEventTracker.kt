/*
 * Forwards analytics events to Firebase Analytics through a FirebaseAnalytics instance created
 * lazily on first use. Simple events are logged with no parameters, mapped events are copied into
 * a Bundle, and purchases and typed events fall through to the AnalyticsTracker defaults.
 */
package analytics3

import android.os.Bundle
import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseEventTracker : AnalyticsTracker {

    private val analytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }
    override fun logSimpleEvent(eventName: String) {
            analytics.logEvent(eventName, null)

    }

    override fun logEvent(eventName: String, params: Map<String, String>) {
            val bundle = Bundle()
            // Each entry is stored with putString, so every parameter reaches Firebase as a string
            // value.
            for ((key, value) in params) {
                bundle.putString(key, value)
            }
            analytics.logEvent(eventName, bundle)

    }

    override fun logPurchase(sku: String, price: Double, currencyCode: String) {
        super.logPurchase(sku, price, currencyCode)
    }

    override fun <T : AnalyticsEvent> trackEvent(event: T) {
        super.trackEvent(event)
    }
}
