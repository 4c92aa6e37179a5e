/*
 * Result of an account call. Every field is nullable, so a reply may carry a user, errors, or
 * neither.
 */
package com.jalnenex.breeze.account.domain.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AccountResponse(
    @c_2("status")
    val status: String?,
    @c_2("user")
    val user: UserData?,
    @c_2("errors")
    val errors: AccountError?,
)
