/*
 * Pairs a main result string with the nested AdditionalResultsData, mapped from the main_result
 * and additional_results keys.
 */
package com.jalnenex.auth_base.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class TestResultData(
    @c_2("main_result")
    val mainResult: String,
    @c_2("additional_results")
    val additionalResults: AdditionalResultsData,
)
