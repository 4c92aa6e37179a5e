package analytics.funnel

import analytics2.AnalyticsEvent

/**
 * The onboarding funnel was opened; sent by name only.
 */
class FunnelObEvent : AnalyticsEvent() {
    override val eventName = "funnel_onboarding_opened"
}
