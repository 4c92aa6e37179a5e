package billing.core

import billing.core.entity.ProductInfo
import billing.core.entity.PurchaseRequest
import billing.core.entity.PurchaseResult

/**
 * The store's billing as the app uses it; billing.google.GoogleBillingManager implements it over
 * the Play billing library. [init] connects and loads the products the app offers, and restores
 * what was bought before.
 */
interface BillingManager {
    fun init(products: List<PurchaseRequest>, onComplete: () -> Unit = {})

    suspend fun restorePurchases(): PurchaseResult

    suspend fun purchase(purchaseRequest: PurchaseRequest, source: String): PurchaseResult

    suspend fun getProductsInfo(): List<ProductInfo>
}
