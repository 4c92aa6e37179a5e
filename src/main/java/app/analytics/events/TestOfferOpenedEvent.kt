package app.analytics.events

import analytics2.AnalyticsEvent

/**
 * The special offer shown at the start of a test was opened; sent by name only.
 */
class TestOfferOpenedEvent : AnalyticsEvent() {
    override val eventName: String = "test_start_special_offer_opened"
}
