/*
 * Analytics event that reports a fixed event name with the given email and result as parameters.
 */
package analytics.funnel

import analytics2.AnalyticsEvent

data class FunnelObStartEvent(private val email: String, private val result: String) : AnalyticsEvent() {
    override val eventName = "funnel_onboarding_start"
    override val params = mapOf("email" to email, "result" to result)
}
