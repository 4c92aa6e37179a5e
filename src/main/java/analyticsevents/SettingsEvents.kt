package analyticsevents

import analytics2.AnalyticsEvent

/**
 * The daily reminder was turned on or off on the settings page.
 */
class ConsentEvent(enabled: Boolean) : AnalyticsEvent() {
    override val eventName = "settings_reminder_switch"
    override val params = mapOf("enabled" to enabled.toString())
}

/**
 * The daily reminder time was changed; both times as HH:mm.
 */
class TimeRangeEvent(from: String, to: String) : AnalyticsEvent() {
    override val eventName = "settings_reminder_time"
    override val params = mapOf("from" to from, "to" to to)
}

/**
 * The rating prompt was opened from the settings page.
 */
class StartEvent : AnalyticsEvent() {
    override val eventName = "settings_rate_app"
}

/**
 * The passcode switch was turned on or off.
 */
class SwitchEvent(enabled: Boolean) : AnalyticsEvent() {
    override val eventName = "settings_passcode_switch"
    override val params = mapOf("enabled" to enabled.toString())
}

/**
 * The change-passcode row was opened.
 */
class PasscodeChangeEvent : AnalyticsEvent() {
    override val eventName = "settings_passcode_change"
}

/**
 * The app was shared; source names the page it was shared from.
 */
class SourceEvent(source: String) : AnalyticsEvent() {
    override val eventName = "share_app"
    override val params = mapOf("source" to source)
}
