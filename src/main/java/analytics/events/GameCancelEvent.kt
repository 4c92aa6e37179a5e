/*
 * Defines the game-cancel analytics event, which is sent by its name with no parameters.
 */
package analytics.events

import analytics2.AnalyticsEvent

class GameCancelEvent : AnalyticsEvent() {

    override val name = "game_cancel"
}
