package app.testdata

data class AnswerDbo(
    val id: String,
    val questionId: String,
    val answer: String,
    val score: String,
) {
    /**
     * The companion is empty so extension functions can be declared on AnswerDbo.Companion.
     */
    companion object
}
