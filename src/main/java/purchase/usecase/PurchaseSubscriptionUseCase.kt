/*
 * Reads the general product from remote config and passes BillingManager.init a one-item list
 * holding a SUBSCRIPTION-type PurchaseRequest for that product id.
 */
package purchase.usecase

import billing.BillingManager
import billing.model.PurchaseRequest
import com.jalnenex.billing.core.entity.ProductType
import config.RemoteConfig
import usecase.UseCase

class PurchaseSubscriptionUseCase(
    private val billingManager: BillingManager,
    private val config: RemoteConfig,
) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) {
       val product = config.generalProduct()
       billingManager.init(listOf(PurchaseRequest(product.productId(), ProductType.SUBSCRIPTION)))
    }
}
