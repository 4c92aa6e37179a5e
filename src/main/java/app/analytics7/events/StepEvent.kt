package app.analytics7.events

import analytics2.AnalyticsEvent

/**
 * A reminder notification was opened; [step] is the notification id it carried.
 */
class StepEvent(step: Int) : AnalyticsEvent() {
    override val eventName: String = "notification_opened"
    override val parameters: Map<String, String> = mapOf("notification_id" to step.toString())
}
