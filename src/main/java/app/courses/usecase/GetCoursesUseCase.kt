/*
 * Exposes the repository's courses, grouped under string keys, as a flow in which each emitted map
 * is wrapped in Result.Success.
 */
package app.courses.usecase

import app.course.CourseItem
import app.courses.CourseRepository
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.FlowUseCase

class GetCoursesUseCase(private val repository: CourseRepository) :
    FlowUseCase<Unit, Map<String, List<CourseItem>>>() {
    override suspend fun execute(params: Unit): Flow<Result<Map<String, List<CourseItem>>>> =
        repository.getCourses()
            .map { Result.Success(it) }
}
