package app.testdata

/**
 * Not a data class: equals compares references, and copy() is not generated.
 */
class QuestionDbo(
    val id: String,
    val testId: String,
    val question: String
) {
    companion object
}
