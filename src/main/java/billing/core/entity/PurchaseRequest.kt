/*
 * Names the product to buy and its type; equality compares both fields.
 */
package billing.core.entity

import com.jalnenex.billing.core.entity.ProductType

data class PurchaseRequest(val productId: String, val productType: ProductType)
