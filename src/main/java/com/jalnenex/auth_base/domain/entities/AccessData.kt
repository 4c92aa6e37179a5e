/*
 * Holds an access token with its refresh token, uid, lifetime, and created and expiry dates, each
 * field read from the JSON key named beside it.
 */
package com.jalnenex.auth_base.domain.entities

import androidx.annotation.Keep
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AccessData(
    @c_2("token")
    val token: String,
    @c_2("expires_in")
    val expiresIn: Long,
    @c_2("created_at")
    val createdAt: Date,
    @c_2("refresh_token")
    val refreshToken: String,
    @c_2("uid")
    val uid: String,
    @c_2("expired_at")
    val expiredAt: Date,
)
