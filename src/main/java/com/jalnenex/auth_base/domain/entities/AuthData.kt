/*
 * Models a user record with profile fields, nested AccessData and nested TestResultData; every
 * field is nullable, so a record may lack any of them.
 */
package com.jalnenex.auth_base.domain.entities

import androidx.annotation.Keep
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops code shrinking from dropping these fields, which are read by reflection.
 */
@Keep
data class AuthData(
    @c_2("id")
    val id: String?,
    @c_2("email")
    val email: String?,
    @c_2("first_name")
    val firstName: String?,
    @c_2("created_at")
    val createdAt: Date?,
    @c_2("uuid")
    val uuid: String?,
    @c_2("updated_at")
    val updatedAt: Date?,
    @c_2("old_uid")
    val oldUid: String?,
    @c_2("type")
    val type: String?,
    @c_2("photo_url")
    val photoUrl: String?,
    @c_2("access")
    val accessData: AccessData?,
    @c_2("test_result")
    val testResultData: TestResultData?,
)
