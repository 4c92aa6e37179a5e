/*
 * Builds the game_started analytics event, in which the game name is fixed and only the source
 * varies.
 */
package analytics.events

import analytics2.AnalyticsEvent

class GameStartedEvent(
    source: String
) : AnalyticsEvent() {

    override val name = "game_started"

    override val params = mapOf(
        "name" to "flower_chain",
        "source" to source
    )
}
