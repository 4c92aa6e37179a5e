/*
 * Fetches the tests, each with its results, for the given category string from the repository,
 * with no sorting or filtering of its own.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.TestWithResultsContainer
import usecase.UseCase

class GetTestsForCategoryUseCase(
    private val repository: ChildhoodTraumaRepository
) : UseCase<String, List<TestWithResultsContainer>>() {

    override suspend fun run(param: String): List<TestWithResultsContainer> {
        return repository.getTestsForCategory(param)
    }
}
