/*
 * Classifies a temperament from numeric answers, read by their position in the flattened answer
 * list. The total at group A positions can mark the result undefined; otherwise the totals of
 * groups B and C, each compared with 12, choose one of four temperaments. Any exception, such as a
 * non-numeric score or too few answers, falls back to the first result.
 */
package quiz.calculator

import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class TemperamentScorer(
    testId: String,
    scope: CoroutineScope,
    getResultsUseCase: GetTestsUseCase
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {

    /**
     * Positions count from zero in the flattened answers. The highest is 56, so fewer than 57
     * answers make slice throw.
     */
    private val positionGroups = mapOf(
        "A" to setOf(5, 11, 17, 23, 29, 35, 41, 47, 53),
        "B" to setOf(0, 2, 4, 7, 9, 12, 14, 16, 19, 21, 24, 26, 28, 31, 33, 36, 38, 40, 43, 45, 48, 50, 52, 55),
        "C" to setOf(1, 3, 6, 8, 10, 13, 15, 18, 20, 22, 25, 27, 30, 32, 34, 37, 39, 42, 44, 46, 49, 51, 54, 56)
    )

    private enum class Temperament {
        MELANCHOLIC, CHOLERIC, PHLEGMATIC, SANGUINE, UNDEFINED
    }

    // Sums the answer scores at the given question positions.
    private fun countMatches(answers: List<String>, group: Set<Int>?): Int {
        return answers.slice(group!!).map { it.toInt() }.sum()
    }

    override fun score(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {

        try {

            val rawAnswers = answers.values.flatten().map { it.score }

            val countA = countMatches(rawAnswers, positionGroups["A"])

            // A group A total above 4 ends scoring here with the "UNDEFINED" result, before groups
            // B and C are read.
            if (countA > 4) return listOf(results.value.first { it.value == "UNDEFINED" })

            val countB = countMatches(rawAnswers, positionGroups["B"])
            val countC = countMatches(rawAnswers, positionGroups["C"])

            // Example: a B total of 15 and a C total of 8 give SANGUINE, while both totals at 12
            // or more give CHOLERIC.
            val temperament = when {
                countB < 12 && countC < 12 -> Temperament.PHLEGMATIC
                countB < 12 && countC >= 12 -> Temperament.MELANCHOLIC
                countB >= 12 && countC < 12 -> Temperament.SANGUINE
                else -> Temperament.CHOLERIC
            }

            // The enum name must equal a result's value exactly; otherwise first throws and the
            // first result is returned.
            return listOf(results.value.first { it.value == temperament.name })

        } catch (exc: Exception) {
            return results.value.take(1)
        }

    }
}
