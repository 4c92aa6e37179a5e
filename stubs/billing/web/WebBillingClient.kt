// Stand-in for the web-purchase server and its client, which are not on this machine: the server
// side holds no web purchase, so every check answers unpaid (a well-formed request gets
// subscribed = false, an empty key a fail answer). No key, token or id passes it.
package billing.web

import com.jalnenex.billing.web.entity.ResponseFail
import com.jalnenex.billing.web.entity.ResponseSuccess
import com.jalnenex.billing.web.entity.SubscriptionStatus
import com.jalnenex.billing.web.entity.WebResponse
import billing.core.entity.PurchaseResult as PurchaseStatus

object WebBillingClient {

    /** A purchase made on the web, found by the account's former user id. */
    suspend fun checkToken(appId: String, token: String): PurchaseStatus = status(subscription(token))

    /** A purchase made on the web, found by the e-mail or purchase id it was made with. */
    suspend fun checkPurchaseId(appId: String, purchaseId: String): PurchaseStatus =
        status(subscription(purchaseId))

    /** The purchases of the signed-in user, found by the user's auth token. */
    suspend fun checkSavedToken(authToken: String): PurchaseStatus = status(subscription(authToken))

    /** The server's side: it knows the request's key but holds no subscription for it. */
    private fun subscription(key: String): WebResponse<SubscriptionStatus> =
        if (key.isBlank()) ResponseFail() else ResponseSuccess(SubscriptionStatus(subscribed = false))

    private fun status(response: WebResponse<SubscriptionStatus>): PurchaseStatus = when {
        response is ResponseSuccess && response.data.subscribed -> PurchaseStatus.Active
        response is ResponseSuccess -> PurchaseStatus.NoPurchases
        else -> PurchaseStatus.UnknownError
    }
}
