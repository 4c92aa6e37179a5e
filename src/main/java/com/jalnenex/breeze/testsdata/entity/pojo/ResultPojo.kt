/*
 * Serializable result record; image, subtitle, share and insights default to empty, so decoded
 * input may omit those keys.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class ResultPojo(
    val id: String,
    val title: String,
    val description: String,
    val value: String,
    val image: String = "",
    val subtitle: String = "",
    val share: String = "",
    val insights: List<String> = listOf()
)
