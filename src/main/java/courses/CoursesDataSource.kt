package courses

import app.course.model.CategoryWithCourses
import app.course.model.CourseQuiz
import app.course.model.CourseWithQuestions
import app.course.model.CourseWithResults
import course.RecommendedCourse
import kotlinx.coroutines.flow.Flow

/**
 * Where the courses are kept: the course database seeded from the assets, and the store of the
 * course of the day. LocalCoursesDataSource implements it; the repository reads it under the
 * second names below.
 */
interface CoursesDataSource {
    /**
     * Seeds the database from data/courses.json and data/courses_categories.json and copies the
     * course images.
     */
    suspend fun loadData()

    fun getCourses(): Flow<List<CategoryWithCourses>>

    /**
     * The stored course of the day.
     */
    suspend fun observeStatus(): Flow<RecommendedCourse>

    suspend fun updateCourseState(courseId: String, completed: Boolean)

    suspend fun saveStatus(course: RecommendedCourse)

    suspend fun getCourseDetails(courseId: String): CourseQuiz

    /**
     * The courses that follow this one in its category and are not passed yet.
     */
    suspend fun getChaptersForCourse(courseId: String): List<CourseWithResults>

    suspend fun getCourseSummary(courseId: String): CourseWithQuestions

    /**
     * The courses other than this one that are not passed yet.
     */
    suspend fun getLessons(courseId: String): List<CourseWithResults>

    /**
     * The first course other than this one (this one itself when it is the only course).
     */
    suspend fun getChapter(chapterId: String): CourseWithResults

    suspend fun refreshCourses() = loadData()

    suspend fun getUserProgress(): Flow<RecommendedCourse?> = observeStatus()

    suspend fun setCourseFinished(courseId: String, isFinished: Boolean) = updateCourseState(courseId, isFinished)

    suspend fun saveUserProgress(course: RecommendedCourse) = saveStatus(course)

    suspend fun getCourseInfo(courseId: String) = getCourseSummary(courseId)

    suspend fun findQuiz(courseId: String) = getCourseDetails(courseId)

    suspend fun findFinishedCourses(courseId: String) = getChaptersForCourse(courseId)

    suspend fun findCoursesWithResult(courseId: String) = getLessons(courseId)

    suspend fun findCourseWithoutResults(courseId: String) = getChapter(courseId)
}
