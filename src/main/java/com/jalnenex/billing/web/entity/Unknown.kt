/*
 * Variant of WebResponse with no payload, serialized under the discriminator name "unknown".
 */
package com.jalnenex.billing.web.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unknown")
class Unknown<T> : WebResponse<T>()
