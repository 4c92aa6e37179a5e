/*
 * Defines the game-finish analytics event, which is sent by its name with no parameters.
 */
package analytics.events

import analytics2.AnalyticsEvent

class GameFinishEvent : AnalyticsEvent() {

    override val name = "game_finish"
}
