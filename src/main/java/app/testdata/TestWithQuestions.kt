package app.testdata

import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo

/**
 * Equality here depends on the identity of each QuestionDbo inside questions.
 */
data class TestWithQuestions(
    val testDbo: TestDbo,
    val questions: List<QuestionWithAnswers>
)
