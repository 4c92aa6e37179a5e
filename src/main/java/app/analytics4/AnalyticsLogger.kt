/*
 * Thin wrapper that turns two calls into funnel events sent through the injected AnalyticsTracker.
 */
package app.analytics4

import analytics.funnel.FunnelObEvent
import analytics.funnel.FunnelObStartEvent
import analytics2.AnalyticsTracker

class AnalyticsLogger(private val analytics: AnalyticsTracker) {

    fun logSessionEvent() {
        analytics.trackEvent(
            FunnelObEvent()
        )
    }

    /**
     * Passes email and result unchanged into the funnel start event.
     */
    fun logResult(email: String, result: String) {
        analytics.trackEvent(
            FunnelObStartEvent(email = email, result = result)
        )
    }
}
