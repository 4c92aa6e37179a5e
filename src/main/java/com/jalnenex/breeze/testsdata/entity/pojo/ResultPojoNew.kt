/*
 * Serializable result record whose bounds stay raw JSON, left undecoded; imageId accepts null,
 * while sharingText and recommendations default to empty when absent.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ResultPojoNew(
    val amplifyResultId: String,
    val bounds: JsonObject,
    val title: String,
    val imageId: String?,
    val description: String,
    val sharingText: String = "",
    val recommendations: List<String> = listOf()
)
