/*
 * Holds a question's text with its own id and the id of the test it belongs to.
 */
package app.insight.model

import app.common.empty

data class QuestionItem(
    val id: String,
    val testId: String,
    val question: String,
) {
    companion object {
        private val EMPTY = QuestionItem(
            id = String.empty,
            testId = String.empty,
            question = String.empty,
        )
    }
}
