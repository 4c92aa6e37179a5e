/*
 * Serializable insight record whose markdown entries stay as untyped JsonObject values.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import app.common.empty
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Both image names may be absent from decoded input and then default to String.empty(); every
 * other field is required.
 */
@Serializable
data class InsightPogo(
    val id: String,
    val title: String,
    val description: String,
    val mainImageName: String = String.empty(),
    val previewImageName: String = String.empty(),
    val tags: List<String>,
    val markdown: List<JsonObject>,
)
