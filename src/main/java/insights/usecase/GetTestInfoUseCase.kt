/*
 * Fetches the info for one test by id, straight from the repository.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.TestInfo
import usecase.UseCase

class GetTestInfoUseCase(private val repository: ChildhoodTraumaRepository) :
  UseCase<String, TestInfo>() {

  override suspend fun execute(param: String): TestInfo {
    return repository.getTestInfo(param)
  }
}
