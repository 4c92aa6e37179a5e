/*
 * Defines the game-start analytics event, which is sent by its name with no parameters.
 */
package analytics.events

import analytics2.AnalyticsEvent

class GameStartEvent : AnalyticsEvent() {

    override val name = "game_start"
}
