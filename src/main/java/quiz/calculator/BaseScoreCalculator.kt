/*
 * Holds the result list shared by the score calculators, loading it once per instance for testId
 * in the given scope.
 */
package quiz.calculator

import app.insight.model.ResultItem
import app.result.getOrDefault
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class BaseScoreCalculator(
    protected val testId: String,
    scope: CoroutineScope,
    private val getResultsUseCase: GetTestsUseCase
) : ScoreCalculator {
    /**
     * Empty until the load completes, so calculate running earlier sees no results.
     */
    protected val results = MutableStateFlow<List<ResultItem>>(emptyList())

    init {
        scope.launch {
            val resultItems = getResultsUseCase(testId)
            results.value = resultItems.getOrDefault(emptyList())
        }
    }
}
