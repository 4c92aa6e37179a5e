/*
 * Names the billing core's product info within the purchase model package.
 */
package purchase.model

typealias ProductInfo = billing.core.entity.ProductInfo
