/*
 * Serializable activity record whose id, icon and name each default to String.empty when missing
 * from input.
 */
package com.jalnenex.breeze.mood_data.entity.pojo

import app.common.empty
import kotlinx.serialization.Serializable

@Serializable
data class Activity(
    val id: String = String.empty,
    val icon: String = String.empty,
    val name: String = String.empty,
)
