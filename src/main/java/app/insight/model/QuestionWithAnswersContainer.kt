/*
 * Groups one question with the list of its answer options.
 */
package app.insight.model

data class QuestionWithAnswersContainer(
    val question: QuestionItem,
    val answers: List<AnswerItem>,
)
