/*
 * Exposes billing.core.entity types here; PurchaseStatus is PurchaseResult under another name.
 */
package billing.model

typealias ProductInfo = billing.core.entity.ProductInfo

typealias PurchaseRequest = billing.core.entity.PurchaseRequest

typealias PurchaseStatus = billing.core.entity.PurchaseResult
