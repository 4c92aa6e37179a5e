/*
 * Failure variant of WebResponse with no payload, serialized under the discriminator name "fail".
 */
package com.jalnenex.billing.web.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fail")
class ResponseFail<T> : WebResponse<T>()
