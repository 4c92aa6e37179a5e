/*
 * Reports a completion by wrapping type and completed into one DailyTaskCompletedEvent and sending
 * it through the injected tracker.
 */
package app.analytics.progress

import analytics2.AnalyticsTracker
import app.analytics.daily.DailyTaskCompletedEvent

class CompletionTracker(private val analytics: AnalyticsTracker) {

    fun logCompletion(type: String, completed: String) {
        analytics.trackEvent(
            DailyTaskCompletedEvent(type, completed)
        )
    }

}
