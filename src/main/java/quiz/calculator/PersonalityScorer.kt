/*
 * Turns a flat list of letter answers into a four-letter type code. For each of the E/I, S/N, T/F
 * and J/P pairs it takes the letter that was answered more often, then returns the result whose
 * value equals that code.
 */
package quiz.calculator

import app.common.empty
import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class PersonalityScorer (
    testId: String,
    scope: CoroutineScope,
    getResultsUseCase: GetTestsUseCase
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {

    private val pairs = listOf(
        "E" to "I",
        "S" to "N",
        "T" to "F",
        "J" to "P"
    )

    /**
     * A tie goes to the letter that appears first in the answers, because groupBy keeps first-seen
     * order and maxByOrNull keeps the first maximum.
     */
    private fun dominantLetter(answers: List<String>, pair: Pair<String, String>): String {
        return answers
            .filter { it in pair.toList() }
            .groupBy { it }
            .map { it.key to it.value.size }
            .maxByOrNull { it.second }
            ?.first
            ?: String.empty
    }

    override fun score(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        try {
            val allAnswers = answers.values.flatten().map { it.score }

            val score = buildString {
                pairs.forEach { pair -> append(dominantLetter(allAnswers, pair))}
            }

            // Example: the scores E, I, E, N, N, S, F, T, F, J give "ENFJ". If no result has that
            // value, first throws and the catch returns the first result instead.
            return listOf(results.value.first { it.value == score })

        } catch (exc: Exception) {

            return results.value.take(1)
        }
    }

}
