package stats.analytics.events

import analytics2.AnalyticsEvent

/** The stats page was switched to [mode] ("week", "month" or "year"). */
class StatsModeEvent(mode: String) : AnalyticsEvent() {
    override val eventName = "stats_mode"
    override val parameters = mapOf("mode" to mode)
}
