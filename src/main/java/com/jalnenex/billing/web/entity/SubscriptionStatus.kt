/*
 * Serializable payload holding a single boolean subscribed flag.
 */
package com.jalnenex.billing.web.entity

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionStatus(val subscribed: Boolean)
