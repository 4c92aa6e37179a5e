/*
 * Builds the test_start_special_offer_closed event, sending the reason's name lowercased with the
 * English locale so the value does not depend on the device's default locale.
 */
package app.analytics.events

import analytics2.AnalyticsEvent
import com.jalnenex.breeze.insights.analytics.entity.TestOfferClose
import java.util.Locale

class TestOfferClosedEvent(reason: TestOfferClose) : AnalyticsEvent() {
    override val eventName: String = "test_start_special_offer_closed"
    override val parameters: Map<String, String> = mapOf(
        "reason" to reason.name.lowercase(Locale.ENGLISH)
    )
}
