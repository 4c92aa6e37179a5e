package stats.analytics.events

import analytics2.AnalyticsEvent

class StatsModeEvent(mode: String) : AnalyticsEvent() {
    override val eventName: String = "stats_mode_selected"
    override val parameters: Map<String, String> = mapOf("mode" to mode)
}
