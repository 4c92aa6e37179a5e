/*
 * Returns the result items for the given id, as supplied by the repository.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.ResultItem
import usecase.UseCase

class GetTestsUseCase(private val repository: ChildhoodTraumaRepository) :
  UseCase<String, List<ResultItem>>() {

  override suspend fun execute(param: String): List<ResultItem> {
    return repository.getResultItems(param)
  }
}
