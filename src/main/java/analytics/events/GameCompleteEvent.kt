/*
 * Defines the game-complete analytics event, which is sent by its name with no parameters.
 */
package analytics.events

import analytics2.AnalyticsEvent

class GameCompleteEvent : AnalyticsEvent() {

    override val name = "game_complete"
}
