/*
 * Loads a question with every answer whose question_id equals its id; answers is empty when none
 * match.
 */
package app.testdata

import androidx.room.Embedded
import androidx.room.Relation

data class QuestionWithAnswers(
    @Embedded
    val questionDbo: QuestionDbo,
    @Relation(parentColumn = "id", entityColumn = "question_id")
    val answers: List<AnswerDbo>
)
