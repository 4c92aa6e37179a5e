/*
 * Looks up the billing product whose id matches the general product set in remote config, and logs
 * the match.
 */
package purchase.usecase

import billing.BillingManager
import billing.model.ProductInfo
import config.RemoteConfig
import logging.Logger
import usecase.UseCase

class GetGeneralProductUseCase(
    private val billingManager: BillingManager,
    private val config: RemoteConfig
) : UseCase<Unit, ProductInfo>() {

    override suspend fun run(params: Unit): ProductInfo {
        val generalProduct = config.generalProduct()
        // first throws NoSuchElementException when no fetched product has a matching id, so run
        // fails instead of returning null.
        return billingManager.getProductsInfo().first { product ->
            product.productId() == generalProduct.productId()
        }.also { Logger.log("Product: $it") }
    }
}
