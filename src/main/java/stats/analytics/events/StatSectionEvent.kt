package stats.analytics.events

import analytics2.AnalyticsEvent

class StatSectionEvent(statSection: String, direction: String) : AnalyticsEvent() {
    override val eventName: String = "stats_section_switched"
    override val parameters: Map<String, String> = mapOf("section" to statSection, "direction" to direction)
}
