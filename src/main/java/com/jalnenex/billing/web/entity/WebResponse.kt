/*
 * Sealed serializable root whose subclasses are told apart in polymorphic serialization by their
 * SerialName discriminators.
 */
package com.jalnenex.billing.web.entity

import kotlinx.serialization.Serializable

@Serializable
sealed class WebResponse<T>
