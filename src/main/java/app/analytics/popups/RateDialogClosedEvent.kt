package app.analytics.popups

import analytics2.AnalyticsEvent

/**
 * The rate dialog was closed: how ([action]), from where ([loop]) and the how-manieth time
 * ([counter]).
 */
class RateDialogClosedEvent(action: String, loop: String, counter: String) : AnalyticsEvent() {
    override val eventName = "rate_dialog_closed"
    override val params = mapOf("action" to action, "loop" to loop, "counter" to counter)
}
