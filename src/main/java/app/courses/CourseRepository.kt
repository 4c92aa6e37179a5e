package app.courses

import app.course.CourseInfoContainer
import app.course.CourseItem
import app.course.QuizItem
import course.RecommendedCourse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The courses as the use cases see them. BasenjiCourseRepository implements it; the use cases call
 * it under the second names below.
 */
interface CourseRepository {
    suspend fun refreshCourses()

    /**
     * The courses by category title.
     */
    fun getCourses(): Flow<Map<String, List<CourseItem>>>

    suspend fun getUserProgress(): Flow<RecommendedCourse?>

    suspend fun setCourseFinished(courseId: String, isFinished: Boolean)

    suspend fun saveUserProgress(course: RecommendedCourse)

    suspend fun getCourseInfo(courseId: String): CourseInfoContainer

    /**
     * The course to take after this one.
     */
    suspend fun getFinishedCourseRecommendation(courseId: String): CourseItem

    suspend fun getQuizInfo(courseId: String): QuizItem

    suspend fun load() = refreshCourses()

    suspend fun getCourse(courseId: String) = getCourseInfo(courseId)

    suspend fun getCourseItem(courseId: String) = getFinishedCourseRecommendation(courseId)

    suspend fun getCourseQuiz(courseId: String) = getQuizInfo(courseId)

    suspend fun loadRecommendedCourse(): Flow<RecommendedCourse> = getUserProgress().filterNotNull()

    suspend fun saveRecommendedCourse(course: RecommendedCourse) = saveUserProgress(course)

    suspend fun setQuizPassed(courseId: String, passed: Boolean) = setCourseFinished(courseId, passed)
}
