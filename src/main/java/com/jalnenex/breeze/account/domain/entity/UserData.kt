/*
 * User record inside an account response. Unlike in AuthResponse, email, timestamps, oldUid and
 * access are declared non-null, which Gson does not enforce when keys are missing.
 */
package com.jalnenex.breeze.account.domain.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

@Keep
data class UserData(
    @c_2("id")
    val id: String?,
    @c_2("uuid")
    val uuid: String?,
    @c_2("email")
    val email: String,
    @c_2("created_at")
    val createdAt: Date,
    @c_2("updated_at")
    val updatedAt: Date,
    @c_2("old_uid")
    val oldUid: String,
    @c_2("access")
    val access: AccessData,
)
