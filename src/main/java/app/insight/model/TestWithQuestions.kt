/*
 * Pairs a test with its question containers; as a plain class it compares by reference, not
 * fields.
 */
package app.insight.model

/**
 * Represents the test with Questions
 */
class TestWithQuestions(
    val test: TestItem,
    val questions: List<QuestionWithAnswersContainer>,
) {
    companion object {
        val EMPTY = TestWithQuestions(
            test = TestItem.DEFAULT,
            questions = emptyList(),
        )
    }
}
