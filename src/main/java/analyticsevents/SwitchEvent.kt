package analyticsevents

import analytics2.AnalyticsEvent

/**
 * Notifications were switched on or off in the settings.
 */
class SwitchEvent(enabled: Boolean) : AnalyticsEvent() {
    override val eventName: String = "notifications_switched"
    override val parameters: Map<String, String> = mapOf("enabled" to enabled.toString())
}
