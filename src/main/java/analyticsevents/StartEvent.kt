package analyticsevents

import analytics2.AnalyticsEvent

/**
 * The rate prompt was opened from the settings; sent by name only.
 */
class StartEvent : AnalyticsEvent() {
    override val eventName: String = "settings_rate_opened"
}
