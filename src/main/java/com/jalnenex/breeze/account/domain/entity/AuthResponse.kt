/*
 * Authorization reply mapped by Gson. Only type is declared non-null, but Gson sets fields by
 * reflection and skips Kotlin's null checks, so a missing key still yields null there.
 */
package com.jalnenex.breeze.account.domain.entity

import androidx.annotation.Keep
import com.jalnenex.auth_base.domain.entities.TestResultData
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

@Keep
data class AuthResponse(
    @c_2("id")
    val id: String?,
    @c_2("email")
    val email: String?,
    @c_2("uuid")
    val uuid: String?,
    @c_2("created_at")
    val createdAt: Date?,
    @c_2("updated_at")
    val updatedAt: Date?,
    @c_2("old_uid")
    val oldUid: String?,
    @c_2("type")
    val type: String,
    @c_2("access")
    val accessData: AccessData?,
    @c_2("test_result")
    val testResultData: TestResultData?,
)
