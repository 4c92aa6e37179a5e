/*
 * Turns purchase-screen actions into typed events and hands each one to the injected
 * AnalyticsTracker through trackEvent. The class keeps no state of its own, so its methods can be
 * called in any order, and each call sends one event.
 */
package purchase.analytics

import analytics2.AnalyticsTracker
import app.purchase.events.PurchaseButtonTappedEvent
import app.purchase.events.PurchaseOptionTappedEvent
import app.purchase.events.SellingScreenClosedEvent
import app.purchase.events.SellingScreenOpenedEvent
import app.purchase.events.SellingScreenShownEvent
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseBtnScreen
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseCloseReason

class PurchaseAnalytics(
    private val analytics: AnalyticsTracker
) {

    /**
     * purchaseId is sent as the event's productId.
     */
    fun logPurchaseClick(purchaseId: String, screen: PurchaseBtnScreen) {
        analytics.trackEvent(
            analyticsEvent = PurchaseButtonTappedEvent(
                productId = purchaseId,
                screen = screen,
            ),
        )
    }

    fun logOpened() {
        analytics.trackEvent(
            analyticsEvent = SellingScreenOpenedEvent(),
        )
    }

    /**
     * Sends a PurchaseOptionTappedEvent, with title as its option title and btnScreen as its
     * screen.
     */
    fun logScreenView(title: String, btnScreen: PurchaseBtnScreen) {
        analytics.trackEvent(
            analyticsEvent = PurchaseOptionTappedEvent(
                optionTitle = title,
                screen = btnScreen,
            ),
        )
    }

    /**
     * When name is omitted, the closed event carries "explainer" as its name.
     */
    fun logClose(source: String, reason: PurchaseCloseReason, name: String = "explainer") {
        analytics.trackEvent(
            analyticsEvent = SellingScreenClosedEvent(
                source = source,
                name = name,
                reason = reason
            )
        )
    }

    fun logSourceEvent(source: String, name: String) {
        analytics.trackEvent(
            analyticsEvent = SellingScreenShownEvent(source = source, name = name)
        )
    }
}
