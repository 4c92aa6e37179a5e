/*
 * Holds one answer option with its id, text and score, all as strings.
 */
package app.insight.model

data class AnswerItem(
    val id: String,
    val answer: String,
    val score: String,
)
