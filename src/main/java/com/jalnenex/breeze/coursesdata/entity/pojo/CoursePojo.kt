/*
 * Serializable course record that nests its chapters and links to a category by id; it also holds
 * quiz data, image names and a sort order.
 */
package com.jalnenex.breeze.coursesdata.entity.pojo

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CoursePojo (
    val id: String,
    val title: String,
    val description: String,
    val disclaimer: String,
    val quizQuestion: String,
    val color: String,
    val categoryId: String,
    val order: Int,
    val previewImageName: String,
    val time: String,
    val mainImageName: String,
    val pageImageName: String,
    val quizAnswers: JsonObject,
    val questions: List<String>,
    val chapters: List<ChapterPojo>,
)
