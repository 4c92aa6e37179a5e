package stats.analytics.events

import analytics2.AnalyticsEvent

/** The joy/down switch of the stats page was set to [state] ("joy" or "down"). */
class JoyDownEvent(state: String) : AnalyticsEvent() {
    override val eventName = "stats_joy_down"
    override val parameters = mapOf("state" to state)
}
