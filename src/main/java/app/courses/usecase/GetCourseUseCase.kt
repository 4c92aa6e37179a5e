/*
 * Loads the full course info container for the given course id from the repository.
 */
package app.courses.usecase

import app.course.CourseInfoContainer
import app.courses.CourseRepository
import usecase.UseCase

class GetCourseUseCase(private val repository: CourseRepository) :
    UseCase<String, CourseInfoContainer>() {
    override suspend fun execute(params: String) = repository.getCourse(params)
}
