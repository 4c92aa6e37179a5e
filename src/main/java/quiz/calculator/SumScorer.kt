/*
 * Adds up all answer scores, counting any score that is not an integer as zero. It returns the
 * first result whose "min..max" range includes the total, tagged with its index.
 */
package quiz.calculator

import app.common.unsetIndex
import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class SumScorer(
    testId: String,
    scope: CoroutineScope,
    getResultsUseCase: GetTestsUseCase
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {
    override fun score(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        val sum = answers.values.map { it.map { answer -> answer.score.toIntOrNull() ?: 0 } }.flatten().sum()
        // Each result's value holds a "min..max" range of total scores.
        val result = results.value.indexOfFirst {
            // A value without ".." is read as both bounds, since substringBefore and
            // substringAfter return the whole string when the delimiter is missing, and an
            // unparsable bound becomes 0. Example: with ranges "0..10" and "11..20", a total of 14
            // picks index 1.
            it.value.substringBefore("..").trim().toIntOrNull() ?: 0 <= sum &&
                    sum <= it.value.substringAfter("..").trim().toIntOrNull() ?: 0
        }

        if (result == Int.unsetIndex) return emptyList()
        else return listOf(results.value[result].copy(resultIndex = result))
    }
}
