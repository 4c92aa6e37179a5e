/*
 * Loads a test with its questions and, nested through QuestionWithAnswers, each question's
 * answers.
 */
package app.testdata

import androidx.room.Embedded
import androidx.room.Relation

import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo

/**
 * entity names QuestionDbo because the list holds QuestionWithAnswers, which is not itself a
 * table.
 */
data class TestWithQuestions(
    @Embedded
    val testDbo: TestDbo,
    @Relation(entity = QuestionDbo::class, parentColumn = "id", entityColumn = "test_id")
    val questions: List<QuestionWithAnswers>
)
