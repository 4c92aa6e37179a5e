/*
 * Serializable wrapper for a list of activities, defaulting to empty when the field is absent.
 */
package com.jalnenex.breeze.mood_data.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class ActivitiesPojo(
    val activities: List<Activity> = emptyList()
)
