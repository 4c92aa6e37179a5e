/*
 * Analytics event reporting that a selling screen closed, with its source, name and close reason.
 */
package app.purchase.events

import analytics2.AnalyticsEvent
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseCloseReason
import java.util.Locale

class SellingScreenClosedEvent(
  source: String,
  name: String,
  reason: PurchaseCloseReason
): AnalyticsEvent() {

  override val eventName = "selling_screen_closed"

  /**
   * Renaming a close-reason constant changes the reported value.
   */
  override val parameters = mapOf(
    "source" to source,
    "name" to name,
    "reason" to reason.name.lowercase(Locale.UK)
  )

  companion object

}
