/*
 * Lists four product kinds, kept internal to the module, including UNDEFINED.
 */
package com.jalnenex.billing.core.entity

internal enum class ProductType {
    CONSUMABLE,
    LIFETIME,
    SUBSCRIPTION,
    UNDEFINED
}
