/*
 * Holds four secondary result strings, each mapped from its snake_case JSON key; TestResultData
 * nests it under additional_results.
 */
package com.jalnenex.auth_base.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AdditionalResultsData(
    @c_2("emotional_dysregulation")
    val emotionalDysregulation: String,
    @c_2("physical_symptoms")
    val physicalSymptoms: String,
    @c_2("intrusive_thoughts")
    val intrusiveThoughts: String,
    @c_2("difficulty_with_relationships")
    val difficultyWithRelationships: String,
)
