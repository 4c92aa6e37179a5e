package stats.analytics.events

import analytics2.AnalyticsEvent

/** A stats section's period arrow was tapped: which section and which way. */
class StatSectionEvent(statSection: String, direction: String) : AnalyticsEvent() {
    override val eventName = "stats_section_period"
    override val parameters = mapOf("stat_section" to statSection, "direction" to direction)
}
