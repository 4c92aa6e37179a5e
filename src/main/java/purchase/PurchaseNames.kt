/*
 * Names the billing core's purchase request within the purchase package.
 */
package purchase

typealias PurchaseRequest = billing.core.entity.PurchaseRequest
