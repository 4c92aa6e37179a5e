/*
 * Splits flattened answers into equal windows, one per distinct result title, and returns the
 * result at the index of the highest-summing window.
 */
package quiz.calculator

import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class MaxPairCalculator(
    testId: String, scope: CoroutineScope, getResultsUseCase: GetTestsUseCase,
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {
    override fun calculate(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        val groupResults = results.value.groupBy { it.title }
        val segmentsCount = groupResults.size
        // Based on question count; leftover answers that fill no whole window are dropped.
        val answersCountPerSegment = answers.size / segmentsCount
        return answers.values.flatten()
            .windowed(answersCountPerSegment, answersCountPerSegment)
            .mapIndexed { i, items ->
                i to items.sumOf { it.score.toInt() }
            }.maxByOrNull { (_, sum) ->
                sum
            }?.first.let { index ->
                results.value[index ?: 0]
            }.let {
                listOf(it)
            }
    }
}
