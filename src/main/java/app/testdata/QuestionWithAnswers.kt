package app.testdata

/**
 * equals compares questionDbo by reference, because QuestionDbo is not a data class.
 */
data class QuestionWithAnswers(
    val questionDbo: QuestionDbo,
    val answers: List<AnswerDbo>
)
