/*
 * Forwards each onboarding step number to the analytics tracker as a StepEvent.
 */
package app.analytics7

import analytics2.AnalyticsTracker
import app.analytics7.events.StepEvent

class AnalyticsLogger(private val analytics: AnalyticsTracker) {
    fun logStep(step: Int) {
        analytics.trackEvent(StepEvent(step))
    }
}
