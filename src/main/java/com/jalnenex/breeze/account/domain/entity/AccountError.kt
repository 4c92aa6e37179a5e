/*
 * Per-field error messages. Either list is null when the JSON omits that key.
 */
package com.jalnenex.breeze.account.domain.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AccountError(
    @c_2("email")
    val email: List<String>?,
    @c_2("password")
    val password: List<String>?,
)
