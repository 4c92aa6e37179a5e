/*
 * Lets billing code name three billing.core types without importing them.
 */
package billing

typealias BillingManager = billing.core.BillingManager

typealias ProductInfo = billing.core.entity.ProductInfo

typealias PurchaseRequest = billing.core.entity.PurchaseRequest
