/*
 * Serializable pair of a type label and a string value, both required when decoding.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class Markdown(
    val type: String,
    val value: String,
)
