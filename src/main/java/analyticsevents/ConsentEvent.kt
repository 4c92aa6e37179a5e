package analyticsevents

import analytics2.AnalyticsEvent

/**
 * The daily reminder was switched on or off in the settings.
 */
class ConsentEvent(consent: Boolean) : AnalyticsEvent() {
    override val eventName: String = "reminder_switched"
    override val parameters: Map<String, String> = mapOf("enabled" to consent.toString())
}
