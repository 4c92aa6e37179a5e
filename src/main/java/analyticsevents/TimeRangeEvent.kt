package analyticsevents

import analytics2.AnalyticsEvent

/**
 * The reminder time was changed from [from] to [to], both as "HH:mm".
 */
class TimeRangeEvent(from: String, to: String) : AnalyticsEvent() {
    override val eventName: String = "reminder_time_changed"
    override val parameters: Map<String, String> = mapOf("from" to from, "to" to to)
}
