/*
 * Analytics event reporting that a selling screen was shown, with its source and name.
 */
package app.purchase.events

import analytics2.AnalyticsEvent

class SellingScreenShownEvent(
  source: String,
  name: String
): AnalyticsEvent() {

  override val eventName = "selling_screen_shown"

  override val parameters = mapOf(
    "source" to source,
    "name" to name
  )

  companion object

}
