/*
 * Fetches a single course item from the repository, using the given string as its id.
 */
package app.courses.usecase

import app.course.CourseItem
import app.courses.CourseRepository
import usecase.UseCase

class GetCourseItemUseCase(private val repository: CourseRepository) :
    UseCase<String, CourseItem>() {
    override suspend fun execute(params: String) = repository.getCourseItem(params)
}
