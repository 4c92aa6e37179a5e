/*
 * Serializable answer record pairing text with a score held as a String.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class AnswerPojo(
    val text: String,
    val score: String
)
