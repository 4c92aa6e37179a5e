/*
 * Public three-value deep-link status enum, visible outside the module, unlike ProductType.
 */
package com.jalnenex.billing.web.entity

enum class DeepLinkStatus {
    IDLE,
    NONE,
    RECEIVED
}
