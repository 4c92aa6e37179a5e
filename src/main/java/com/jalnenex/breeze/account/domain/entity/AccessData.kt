/*
 * Account token data that Gson fills from snake_case JSON keys. @Keep stops code shrinking from
 * renaming the fields these keys map to.
 */
package com.jalnenex.breeze.account.domain.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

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
