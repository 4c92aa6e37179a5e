package app.purchase.events

import analytics2.AnalyticsEvent

/** Sent by name only. */
class SellingScreenOpenedEvent : AnalyticsEvent() {

  override val eventName = "selling_screen_opened"

}
