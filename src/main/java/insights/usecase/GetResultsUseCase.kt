/*
 * Passes the list of strings straight to the repository and returns its insight previews
 * unchanged, with no filtering or error handling of its own.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.InsightPreviewItem
import usecase.UseCase

class GetResultsUseCase(
    private val repository: ChildhoodTraumaRepository
) : UseCase<List<String>, List<InsightPreviewItem>>() {

    override suspend fun run(param: List<String>): List<InsightPreviewItem> {
        return repository.getInsightPreviews(param)
    }
}
