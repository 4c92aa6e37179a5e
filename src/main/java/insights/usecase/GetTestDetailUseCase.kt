/*
 * Fetches one test's detail from the repository for the given string and returns it unchanged,
 * with no handling of its own.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.InsightItem
import usecase.UseCase

class GetTestDetailUseCase(
    private val repository: ChildhoodTraumaRepository
) : UseCase<String, InsightItem>() {

    override suspend fun run(param: String): InsightItem {
        return repository.getTestDetail(param)
    }
}
