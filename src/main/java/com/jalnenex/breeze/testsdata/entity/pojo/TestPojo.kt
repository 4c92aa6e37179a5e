/*
 * Holds one test as a kotlinx.serialization data class: identity, time limit, question count,
 * category, descriptions, chaptered questions, results, chapters and recommendations.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import app.common.empty
import kotlinx.serialization.Serializable

/**
 * Because benefits has a default, serialized input that omits it still decodes.
 */
@Serializable
data class TestPojo(
    val id: String,
    val name: String,
    val time: Int,
    val totalQuestions: Int,
    val categoryId: String,
    val shortenedDescription: String,
    val fullDescription: String,
    val chapteredQuestions: List<ChapteredQuestionsPojo>,
    val results: List<ResultPojoNew>,
    val benefits: String = String.empty(),
    val chapters: List<ChapterPojo>,
    val recommendations: List<String>,
)
