/*
 * Describes the daily_task_completed analytics event, passing its type and completed arguments
 * through unchanged as string parameters.
 */
package app.analytics.daily

import analytics2.AnalyticsEvent

class DailyTaskCompletedEvent(type: String, completed: String) : AnalyticsEvent() {
    override val eventName: String = "daily_task_completed"
    override val parameters: Map<String, String> = mapOf(
        "type" to type,
        "completed" to completed
    )
}
