/*
 * Holds one chapter's id, title and text, with image and answers defaulting when omitted.
 */
package app.course

import app.common.empty
import app.course.model.AnswerDbo

data class ChapterItem(
    val id: String,
    val title: String,
    val text: String,
    val image: String = String.empty,
    val answers: List<AnswerDbo> = emptyList()
)
