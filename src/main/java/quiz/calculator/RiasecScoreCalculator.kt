/*
 * Sums fixed index ranges of the flattened answer scores into six categories and returns the
 * result whose value names the highest-scoring category.
 */
package quiz.calculator

import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class RiasecScoreCalculator(testId: String,
                            scope: CoroutineScope,
                            getResultsUseCase: GetTestsUseCase
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {

    /**
     * Inclusive index ranges covering scores 0 to 98, so 99 answer scores are needed.
     */
    private val categoryRanges = mapOf(
        "Realistic" to 0..16,
        "Investigative" to 17..33,
        "Artistic" to 34..47,
        "Social" to 48..65,
        "Enterprising" to 66..82,
        "Conventional" to 83..98
    )

    private fun List<String>.sumRange(range: IntRange): Int =
        this.slice(range).map { it.toInt() }.sum()

    override fun calculate(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        return try {
            val scores = answers.values.flatten().map { it.score }

            val categorySums = categoryRanges.mapValues { (_, range) ->
                scores.sumRange(range)
            }

            // Ties go to the earliest category in map order.
            val maxCategory = categorySums.entries.maxByOrNull { it.value }?.key

            listOf(results.value.first { it.value == maxCategory })
        } catch (e: Exception) {
            // Reached on too few or non-integer scores, or no matching result.
            results.value.take(1)
        }
    }
}
