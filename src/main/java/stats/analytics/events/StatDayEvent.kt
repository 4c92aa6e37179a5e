package stats.analytics.events

import analytics2.AnalyticsEvent

/**
 * [position] is the number of days with an activity that the stats show.
 */
class StatDayEvent(position: Int) : AnalyticsEvent() {
    override val eventName: String = "stats_days_with_activity"
    override val parameters: Map<String, String> = mapOf("position" to position.toString())
}
