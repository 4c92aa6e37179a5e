/*
 * Saves a test's result items through the repository and passes the test id, check-up flag and
 * result list on unchanged.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.ResultItem
import usecase.UseCase

class SaveUserResultsUseCase(private val repository: ChildhoodTraumaRepository) :
    UseCase<SaveUserResultsUseCase.Param, Unit>() {

    /**
     * run unpacks these three values in this order.
     */
    data class Param(val testId: String, val isCheckUp: Boolean, val results: List<ResultItem>)

    override suspend fun run(param: Param) =
        repository.saveUserResults(param.testId, param.isCheckUp, param.results)
}
