/*
 * Analytics event for a tapped purchase option, tagged with the option title and the screen.
 */
package app.purchase.events

import analytics2.AnalyticsEvent
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseBtnScreen
import java.util.Locale

class PurchaseOptionTappedEvent(
  optionTitle: String,
  screen: PurchaseBtnScreen
): AnalyticsEvent() {

  override val eventName = "purchase_option_button_tapped"

  /**
   * The title is sent unchanged; only the screen name is lowercased.
   */
  override val parameters = mapOf(
    "option_title" to optionTitle,
    "screen" to screen.name.lowercase(Locale.UK)
  )

}
