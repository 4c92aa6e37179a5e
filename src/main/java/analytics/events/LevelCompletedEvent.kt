/*
 * Builds the fc_level_completed analytics event, carrying the level, hearts and source strings as
 * given.
 */
package analytics.events

import analytics2.AnalyticsEvent

class LevelCompletedEvent(
    level: String,
    hearts: String,
    source: String
) : AnalyticsEvent() {

    override val name = "fc_level_completed"

    override val params = mapOf(
        "level" to level,
        "hearts" to hearts,
        "source" to source
    )
}
