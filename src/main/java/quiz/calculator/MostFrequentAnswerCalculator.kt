/*
 * Returns the result whose value equals the most common answer score across all questions.
 */
package quiz.calculator

import app.common.empty
import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class MostFrequentAnswerCalculator(
    testId: String,
    scope: CoroutineScope,
    getResultsUseCase: GetTestsUseCase
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {

    override fun calculate(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        val scores = answers.values.flatten().map { it.score }

        // groupBy keeps first-seen order and maxByOrNull the first maximum, so ties go to the
        // score seen first.
        return (scores.groupBy { it }
            .map { it.key to it.value.size }
            .maxByOrNull { it.second }
            ?.first ?: String.empty)
            .let { mostFrequentScore ->
                if (mostFrequentScore.isEmpty()) emptyList() else listOf(results.value.first { it.value == mostFrequentScore })
            }
    }
}
