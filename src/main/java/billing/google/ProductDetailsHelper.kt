package billing.google

import billing.ProductPrice
import com.android.billingclient.api.ProductDetails

/**
 * Reads the offer of a product as the store describes it. A subscription is offered through its
 * first offer: the last pricing phase is the recurring price, an earlier one the introductory
 * (trial) phase. An in-app product has its one-time price.
 */
object ProductDetailsHelper {

    private fun phases(product: ProductDetails): List<ProductDetails.PricingPhase> =
        product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()

    fun offerToken(product: ProductDetails): String? =
        product.subscriptionOfferDetails?.firstOrNull()?.offerToken

    fun recurringPrice(product: ProductDetails): ProductPrice =
        phases(product).lastOrNull()?.toPrice()
            ?: product.oneTimePurchaseOfferDetails?.let { ProductPrice.Phase(it.formattedPrice, it.priceAmountMicros, "") }
            ?: ProductPrice.Empty

    fun introPrice(product: ProductDetails): ProductPrice =
        phases(product).takeIf { it.size > 1 }?.first()?.toPrice() ?: ProductPrice.Empty

    fun formattedPrice(product: ProductDetails): String =
        (recurringPrice(product) as? ProductPrice.Phase)?.formattedPrice.orEmpty()

    fun priceMicros(product: ProductDetails): Long =
        (recurringPrice(product) as? ProductPrice.Phase)?.priceMicros ?: 0L

    fun currencyCode(product: ProductDetails): String =
        phases(product).lastOrNull()?.priceCurrencyCode
            ?: product.oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty()

    private fun ProductDetails.PricingPhase.toPrice() =
        ProductPrice.Phase(formattedPrice, priceAmountMicros, billingPeriod)
}
