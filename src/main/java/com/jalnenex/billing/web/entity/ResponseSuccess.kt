/*
 * Success variant of WebResponse that wraps a payload of type T, serialized under the
 * discriminator name "success".
 */
package com.jalnenex.billing.web.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("success")
data class ResponseSuccess<T>(val data: T) : WebResponse<T>()
