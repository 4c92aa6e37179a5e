/*
 * Picks the course to recommend for the day. The stored recommendation is reused if it was shown
 * today; otherwise a new one is chosen and saved. The new choice prefers courses not yet passed
 * and moves on from the previously recommended course id, wrapping to the start of the list, so on
 * later days the recommendation rotates through the candidates.
 */
package app.courses.usecase

import app.course.CourseItem
import app.courses.CourseRepository
import app.resources.isToday
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import course.RecommendedCourse
import java.util.Date
import kotlinx.coroutines.flow.first
import usecase.UseCase

class GetRecommendedCourseUseCase(private val repository: CourseRepository) :
    UseCase<Unit, RecommendedCourse>() {
    override suspend fun execute(params: Unit): RecommendedCourse {
        val course = repository.loadRecommendedCourse().first()
        // Reusing the stored course keeps the recommendation the same for the rest of the day.
        if (course.shownDate.isToday())
            return course
        return getNewRecommendation().also {
            saveRecommendation(it)
        }
    }

    suspend fun getNewRecommendation(): RecommendedCourse {
        // Reads the stored recommendation so that the next pick can start after its course id.
        val course = repository.loadRecommendedCourse().first()
        val allCourses = repository.getCourses().first().values.flatten()
        val newCourse = allCourses
            .filter { it.status != CourseItemStatus.PASSED }
            .let { filteredCourses ->
                when (filteredCourses.size) {
                    // When every course is passed, the rotation falls back to the full list, so a
                    // recommendation is still produced.
                    0 -> allCourses.nextAfter(course.courseId)
                    1 -> filteredCourses.single()
                    else -> filteredCourses.nextAfter(course.courseId)
                }
            }
        // The new recommendation is stamped with the current time and marked not passed; it is
        // persisted only when saveRecommendation is called, as execute does.
        return RecommendedCourse(
            courseId = newCourse.id,
            shownDate = Date(),
            name = newCourse.title,
            time = newCourse.time,
            passed = false,
            mainImageName = newCourse.mainImageName
        )
    }

    // Wraps around to the first item when the id is last or not found
    private fun List<CourseItem>.nextAfter(id: String): CourseItem {
        // An unknown id gives -1, which is below lastIndex, so the result is 0. With ids a, b, c:
        // id b moves to index 2 (c), and id c resets to 0 (a).
        val index = indexOfFirst { it.id == id }.let {
            if (it < lastIndex) it + 1
            else 0
        }
        return this[index]
    }

    suspend fun saveRecommendation(recommendedCourse: RecommendedCourse) {
        repository.saveRecommendedCourse(recommendedCourse)
    }
}
