/*
 * Saves one funnel result level as a partial test result. run maps the FunnelResult to a fixed
 * key, wraps it in a single ResultItem and passes it to the repository under this test id.
 */
package app.onboarding.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.ResultItem
import com.jalnenex.breeze.onboarding.domain.entity.FunnelResult
import usecase.UseCase

/** The name under which the funnel calls this use case. */
typealias SaveChildhoodTraumaTestResultUseCase = SaveChildhoodTraumaTestResult

class SaveChildhoodTraumaTestResult(private val repository: ChildhoodTraumaRepository) :
    UseCase<FunnelResult, Unit>() {

    private val testId = "t40"

    /**
     * Each of the five levels maps to its own key. Because the when is exhaustive, adding a
     * FunnelResult value requires a new branch here.
     */
    private fun getResultKey(result: FunnelResult): String = when (result) {
        FunnelResult.LOW -> "r_t40_1"
        FunnelResult.MILD -> "r_t40_2"
        FunnelResult.MODERATE -> "r_t40_3"
        FunnelResult.HIGH -> "r_t40_4"
        FunnelResult.SEVERE -> "r_t40_5"
    }

    override suspend fun run(params: FunnelResult) {
        val resultKey = getResultKey(params)
        val item = ResultItem.EMPTY.copy(id = resultKey)
        val result = listOf(item)
        repository.saveTestResults(
            testId = testId,
            isFull = false,
            items = result
        )
    }
}
