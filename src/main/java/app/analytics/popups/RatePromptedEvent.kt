package app.analytics.popups

import analytics2.AnalyticsEvent

/** The rate prompt was shown; sent by name only. */
class RatePromptedEvent : AnalyticsEvent() {

  override val eventName = "rate_dialog_prompted"

}
