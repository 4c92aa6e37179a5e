/*
 * Sums the flattened answers in one window per distinct result title and, for each sum, returns
 * the result in the same-indexed group whose "start..end" range holds it.
 */
package quiz.calculator

import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

class SegmentScoreCalculator(
    testId: String,
    scope: CoroutineScope,
    getResultsUseCase: GetTestsUseCase
) : BaseScoreCalculator(testId, scope, getResultsUseCase) {

    override fun calculate(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        val groupResults = results.value.groupBy { it.title }
        val segmentsCount = groupResults.size
        val answersCountPerSegment = answers.size / segmentsCount
        // Results are cut into consecutive runs of this size, one run per group.
        val resultTypesCountPerGroup = results.value.size / segmentsCount

        // With 10 questions, 2 titles and 6 results, windows hold 5 answers and each sum is
        // checked against 3 ranges.
        return answers.values.flatten()
            .windowed(answersCountPerSegment, answersCountPerSegment)
            .map { sumAnswersFrom ->
                sumAnswersFrom.sumOf { it.score.toInt() }
            }
            .mapIndexed { index, intScore ->
                // Each result value holds its range as "start..end"
                results.value.windowed(resultTypesCountPerGroup, resultTypesCountPerGroup)[index]
                    .first { item ->
                        val startValue = item.value.substringBefore("..").trim().toInt()
                        val endValue = item.value.substringAfter("..").trim().toInt()
                        // Inclusive bounds; first throws if no range holds the sum.
                        intScore in startValue..endValue
                    }
            }
    }
}
