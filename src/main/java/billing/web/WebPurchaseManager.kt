/*
 * Decides whether the app has an active web purchase by asking WebBillingClient, first with a
 * token or else a purchase id. If that check is not Active, it falls back to the auth token saved
 * in PurchasePreferences. The result is written to the saved web-purchase flag and reported
 * through the logEvent callback.
 */
package billing.web

import preferences.PurchasePreferences
import billing.core.entity.PurchaseResult as PurchaseStatus

class WebPurchaseManager(
    private val appId: String,
    private val preferences: PurchasePreferences,
    private val logEvent: (String) -> Unit
) {
    suspend fun checkHasWebPurchase(token: String?, purchaseId: String?): Boolean {
        // A token wins over purchaseId when both are given; with neither, the status is
        // NoPurchases and no client call is made.
        val paidStatus = when {
            token != null -> WebBillingClient.checkToken(
                appId,
                token
            )
            purchaseId != null -> WebBillingClient.checkPurchaseId(
                appId,
                purchaseId
            )
            else -> PurchaseStatus.NoPurchases
        }

        return when (paidStatus) {
            PurchaseStatus.Active -> {
                preferences.setWebPurchaseActive(true)
                true
            }
            else -> {
                val authToken = preferences.getAuthToken()

                // An empty stored token leaves nothing to re-check, so the result is false and the
                // saved flag is not changed.
                if (authToken == "") {
                    logEvent("web_purchase_fail")
                    false
                } else {
                    // Re-check the stored token and keep the saved flag in sync with its status
                    val status = WebBillingClient.checkSavedToken(
                        authToken
                    )

                    preferences.setWebPurchaseActive(status == PurchaseStatus.Active)
                    logEvent("web_purchase_success")

                    status == PurchaseStatus.Active
                }
            }
        }
    }
}
