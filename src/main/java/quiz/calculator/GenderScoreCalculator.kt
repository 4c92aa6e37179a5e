/*
 * Scores a gender test by averaging two interleaved sets of answer scores and returning the loaded
 * result whose "start..end" range holds their scaled difference.
 */
package quiz.calculator

import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import app.common.unsetIndex
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class GenderScoreCalculator(testId: String,
                            scope: CoroutineScope,
                            getResultsUseCase: GetTestsUseCase
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {

    /**
     * Indices into the flattened scores: every third one from 0 and from 1.
     */
    private val genderSets = mapOf(
        "Masculine" to setOf(0, 3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 33, 36, 39, 42, 45, 48, 51, 54, 57),
        "Feminine" to setOf(1, 4, 7, 10, 13, 16, 19, 22, 25, 28, 31, 34, 37, 40, 43, 46, 49, 52, 55, 58)
    )

    private fun List<String>.sumScore(set: Set<Int>): Float =
        this.slice(set).sumOf { it.toInt() }.toFloat() / 20

    override fun calculate(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        return try {
            val scores = answers.values.flatten().map { it.score }
            val maleScore = scores.sumScore(genderSets["Masculine"]!!)
            val femaleScore = scores.sumScore(genderSets["Feminine"]!!)
            // Each sum is divided by 20, the set size; means 3.0 and 4.0 give (4 - 3) * 2.322 =
            // 2.322.
            val genderResult = (femaleScore - maleScore) * 2.322

            // Each result value holds its range as "start..end"
            results.value.indexOfFirst {
                // Unparseable bounds count as 0.
                val startValue = it.value.substringBefore("..").trim().toFloatOrNull() ?: 0f
                val endValue = it.value.substringAfter("..").trim().toFloatOrNull() ?: 0f
                startValue <= genderResult && genderResult <= endValue
            }.run { if (this == Int.unsetIndex) listOf() else listOf(results.value[this]) }

        } catch (e: Exception) {
            // Reached on a non-integer score or fewer than 59 scores.
            results.value.take(1)
        }
    }
}
