/*
 * Builds the analytics event sent when a purchase button is tapped, tagged with product and
 * screen.
 */
package app.purchase.events

import analytics2.AnalyticsEvent
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseBtnScreen
import java.util.Locale

class PurchaseButtonTappedEvent(
  productId: String,
  screen: PurchaseBtnScreen
): AnalyticsEvent() {

  override val eventName = "purchase_button_tapped"

  /**
   * A fixed locale keeps the lowercased screen names the same on every device.
   */
  override val parameters = mapOf(
    "product_id" to productId,
    "screen" to screen.name.lowercase(Locale.UK)
  )

}
