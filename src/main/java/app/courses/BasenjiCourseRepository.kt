/*
 * Adapts a courses data source to the CourseRepository interface, mostly by forwarding calls and
 * turning stored course records into UI course items through CourseMapper. Each conversion pairs a
 * record with the current image path from pathProvider and a status worked out by
 * toCourseItemStatus from the course's stored result and the login flag in appPreferences.
 */
package app.courses

import app.course.CourseInfoContainer
import app.course.CourseItem
import app.course.QuizItem
import app.course.model.CourseWithResults
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import course.RecommendedCourse
import course.mapper.CourseMapper
import courses.CoursesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.AppPreferences
import storage.PathProvider

internal class BasenjiCourseRepository(
    private val dataSource: CoursesDataSource,
    private val pathProvider: PathProvider,
    private val appPreferences: AppPreferences,
) : CourseRepository {
    override suspend fun refreshCourses() {
        dataSource.refreshCourses()
    }

    /**
     * Each emission from the data source is rebuilt into a map from category title to that
     * category's mapped courses. toMap keeps the last list if two categories share a title. The
     * image path and login state are read again for every course on every emission, so a login
     * change only shows up when the source emits again.
     */
    override fun getCourses(): Flow<Map<String, List<CourseItem>>> {
        return dataSource.getCourses().map { categories ->
            categories.map { category ->
                category.category.title to category.courses.map {
                    CourseMapper.toCourseItem(it.courseDbo, pathProvider.path(), it.toCourseItemStatus())
                }
            }.toMap()
        }
    }

    override suspend fun getUserProgress(): Flow<RecommendedCourse?> {
        return dataSource.getUserProgress()
    }

    override suspend fun setCourseFinished(courseId: String, isFinished: Boolean) {
        dataSource.setCourseFinished(courseId, isFinished)
    }

    override suspend fun saveUserProgress(course: RecommendedCourse) {
        dataSource.saveUserProgress(course)
    }

    /**
     * Questions are unwrapped from each row's question field, and their order is kept.
     */
    override suspend fun getCourseInfo(courseId: String): CourseInfoContainer {
        val courseWithQuestions = dataSource.getCourseInfo(courseId)
        return CourseInfoContainer(
            course = CourseMapper.toCourseItem(
                course = courseWithQuestions.course.courseDbo,
                imgPath = pathProvider.path(),
                status = courseWithQuestions.course.toCourseItemStatus()
            ),
            questions = courseWithQuestions.questions.map { it.question },
        )
    }

    /**
     * Picks a course in fallback order: the first finished course, then the first course with a
     * result, then whatever findCourseWithoutResults returns. For example, with no finished
     * courses and results for [A, B], A is chosen.
     */
    override suspend fun getFinishedCourseRecommendation(courseId: String): CourseItem {
        val finishedCourses = dataSource.findFinishedCourses(courseId)
        val recommendedCourse = if (finishedCourses.isNotEmpty()) {
            finishedCourses.first()
        } else {
            val coursesWithResults = dataSource.findCoursesWithResult(courseId)

            when {
                coursesWithResults.isNotEmpty() -> coursesWithResults.first()
                else -> dataSource.findCourseWithoutResults(courseId)
            }
        }
        return CourseMapper.toCourseItem(
            course = recommendedCourse.courseDbo,
            imgPath = pathProvider.path(),
            status = recommendedCourse.toCourseItemStatus()
        )
    }

    override suspend fun getQuizInfo(courseId: String): QuizItem {
        return CourseMapper.toChapterBundle(dataSource.findQuiz(courseId), pathProvider.path())
    }

    /**
     * The hard-coded title can always be reached: PASSED if its result passed, otherwise OPEN,
     * whatever the login state. Any other course is PASSED or OPEN only while logged in and LOCKED
     * otherwise, even when it was passed. A null result counts as not passed.
     */
    private fun CourseWithResults.toCourseItemStatus(): CourseItemStatus {
        val isPassed = this.result?.passed ?: false
        val title = this.courseDbo.title
        return when {
            // this course is available without login
            title == "Why We Feel Sad" && isPassed -> {
                CourseItemStatus.PASSED
            }
            title == "Why We Feel Sad" -> {
                CourseItemStatus.OPEN
            }

            // user is logged in
            appPreferences.isLoggedIn() && isPassed -> {
                CourseItemStatus.PASSED
            }
            appPreferences.isLoggedIn() -> {
                CourseItemStatus.OPEN
            }

            // not logged in
            else -> CourseItemStatus.LOCKED
        }
    }
}
