/*
 * Builds the pause_pressed analytics event, with the game name fixed to flower_chain and only the
 * level varying.
 */
package analytics.events

import analytics2.AnalyticsEvent

class PausePressedEvent(
    level: String
) : AnalyticsEvent() {

    override val name = "pause_pressed"

    override val params = mapOf(
        "name" to "flower_chain",
        "level" to level
    )
}
