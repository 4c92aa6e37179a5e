package app.analytics.popups

import analytics2.AnalyticsEvent

/** The rate prompt closed: how (rated/closed), at which placement, and the stars given (0 for none). */
class RateDialogClosedEvent(
  action: String,
  loop: String,
  counter: String
): AnalyticsEvent() {

  override val eventName = "rate_dialog_closed"

  override val parameters = mapOf(
    "action" to action,
    "loop" to loop,
    "counter" to counter
  )

}
