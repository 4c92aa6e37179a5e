package stats.analytics.events

import analytics2.AnalyticsEvent

/** The streak row was shown with [position] days in a row marked. */
class StatDayEvent(position: Int) : AnalyticsEvent() {
    override val eventName = "stats_streak_days"
    override val parameters = mapOf("position" to position.toString())
}
