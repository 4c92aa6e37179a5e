/*
 * Answers whether the course with the given id has been passed by checking that its stored status
 * equals PASSED.
 */
package app.courses.usecase

import app.courses.CourseRepository
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import usecase.UseCase

class CheckRecommendedCourseUseCase(private val repository: CourseRepository) :
    UseCase<String, Boolean>() {
    override suspend fun execute(params: String): Boolean =
        repository.getCourse(params).course.status == CourseItemStatus.PASSED
}
