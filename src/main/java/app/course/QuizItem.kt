/*
 * Groups a quiz's question and page image with its chapter and answer records under one id, with a
 * shared blank instance in EMPTY.
 */
package app.course

import app.common.empty
import app.course.model.AnswerDbo
import app.course.model.ChapterDbo

data class QuizItem(
    val id: String,
    val pageImageName: String,
    val quizQuestion: String,
    val chapters: List<ChapterDbo>,
    val answers: List<AnswerDbo>
) {
    companion object {
        val EMPTY = QuizItem(
            String.empty, String.empty, String.empty, emptyList(), emptyList()
        )
    }
}
