package billing.core.entity

import billing.ProductPrice
import billing.model.BillingPeriod
import billing.model.TrialPeriod
import com.jalnenex.billing.core.entity.ProductType

/**
 * A product that the store offers: its price, and for a subscription the recurring price and the
 * introductory (trial) phase. The paywall reads it as [id], [price], [type], [billingPeriod] and
 * [trialPeriod].
 */
data class ProductInfo(
    val productId: String,
    val description: String,
    val formattedPrice: String,
    val priceMicros: Long,
    val productType: ProductType,
    val currency: String,
    val recurringInfo: ProductPrice,
    val introInfo: ProductPrice = ProductPrice.Empty,
) {
    val id: String get() = productId
    val price: String get() = formattedPrice
    val type: ProductType get() = productType
    val billingPeriod: BillingPeriod get() = BillingPeriod((recurringInfo as? ProductPrice.Phase)?.period.orEmpty())
    val trialPeriod: TrialPeriod get() = TrialPeriod.of(introInfo)

    fun productId(): String = productId
}
