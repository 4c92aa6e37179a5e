/*
 * Records whether the quiz for the course id in the parameter was passed, handing the id and the
 * flag to the repository.
 */
package app.courses.usecase

import app.courses.CourseRepository
import pass.params.PassParam
import usecase.UseCase

class SaveQuizResultUseCase(private val repository: CourseRepository) :
    UseCase<PassParam, Unit>() {
    override suspend fun execute(params: PassParam) {
        repository.setQuizPassed(params.id, params.passed)
    }
}
