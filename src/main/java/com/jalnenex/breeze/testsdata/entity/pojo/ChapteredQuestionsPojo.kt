/*
 * Serializable wrapper around a QuestionPojo list; QuestionPojo must itself be serializable.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class ChapteredQuestionsPojo(
    val questions: List<QuestionPojo>
)
