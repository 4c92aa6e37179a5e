package stats.analytics.events

import analytics2.AnalyticsEvent

class JoyDownEvent(state: String) : AnalyticsEvent() {
    override val eventName: String = "stats_joy_down"
    override val parameters: Map<String, String> = mapOf("state" to state)
}
