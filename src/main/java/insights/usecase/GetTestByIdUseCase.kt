/*
 * Loads a test with its questions by id, passing the repository result through unchanged.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.TestWithQuestions
import usecase.UseCase

class GetTestByIdUseCase(private val repository: ChildhoodTraumaRepository) :
  UseCase<String, TestWithQuestions>() {

  override suspend fun execute(param: String): TestWithQuestions {
    return repository.getTestWithQuestions(param)
  }
}
