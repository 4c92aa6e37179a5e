package app.analytics.popups

import analytics2.AnalyticsEvent

/**
 * The rate dialog was shown.
 */
class RatePromptedEvent : AnalyticsEvent() {
    override val eventName = "rate_prompted"
}
