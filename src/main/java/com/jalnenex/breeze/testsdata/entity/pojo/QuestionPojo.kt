/*
 * Serializable question whose number is kept as a String, holding its ordered list of AnswerPojo
 * entries.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class QuestionPojo(
    val number: String,
    val text: String,
    val answers: List<AnswerPojo>,
)
