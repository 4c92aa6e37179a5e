/*
 * Builds the fc_level_started analytics event with level and hearts only, and no source parameter.
 */
package analytics.events

import analytics2.AnalyticsEvent

class LevelStartedEvent(
    level: String,
    hearts: String
) : AnalyticsEvent() {

    override val name = "fc_level_started"

    override val params = mapOf(
        "level" to level,
        "hearts" to hearts
    )
}
