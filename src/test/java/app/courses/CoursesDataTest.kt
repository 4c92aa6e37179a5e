/*
 * Runs the course use cases against the repository and data store from CoursesTestGraph, whose
 * seeded courses supply every id and title asserted here. pass saves a passed quiz result through
 * SaveQuizResultUseCase, and later answers of the other use cases depend on it. The last test
 * builds the quiz view model through the graph's factory and idles the main looper until its
 * questions load.
 */
package app.courses

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.courses.usecase.GetCourseItemUseCase
import app.courses.usecase.GetCourseUseCase
import app.courses.usecase.GetRecommendedCourseUseCase
import app.courses.usecase.SaveQuizResultUseCase
import app.prefs.UserPreferences
import app.result.getOrNull
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pass.params.PassParam

/**
 * The course rules over the seeded course database: the course of the day, the login gate, the
 * next course offered after one is finished, and the reader's pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoursesDataTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val graph = CoursesTestGraph(context)
    private val dataStore = graph.dataStore
    private val repository = graph.repository

    /**
     * The use case suspends, so runBlocking waits for the result to be saved before the test goes
     * on.
     */
    private fun pass(courseId: String) = runBlocking { SaveQuizResultUseCase(repository)(PassParam(courseId, true)) }

    @Test
    fun courseOfTheDayIsKeptForTheDayThenTheNextOneNotPassed() = runBlocking {
        val useCase = GetRecommendedCourseUseCase(repository)
        // getOrNull()!! fails the test if the use case returned a failure.
        val first = useCase(Unit).getOrNull()!!
        assertEquals("calm_breathing", first.courseId)
        // Passing another course the same day must leave the day's pick unchanged.
        pass("why_we_feel_sad")
        assertEquals(first, useCase(Unit).getOrNull())

        // Moving shownDate back by 86,400,000 ms, one day, makes the stored pick look a day old,
        // so the use case picks again and answers small_steps.
        dataStore.persistRecommendation(first.copy(shownDate = java.util.Date(first.shownDate.time - 86_400_000L)))
        assertEquals("small_steps", useCase(Unit).getOrNull()!!.courseId)
    }

    @Test
    fun aSignedOutUserHasOnlyTheFreeCourseOpen() = runBlocking {
        val getCourse = GetCourseUseCase(repository)
        assertEquals(CourseItemStatus.OPEN, getCourse("why_we_feel_sad").getOrNull()!!.course.status)
        assertEquals(CourseItemStatus.LOCKED, getCourse("small_steps").getOrNull()!!.course.status)

        // Once a user token is set, passing small_steps is accepted and calm_breathing reads as
        // OPEN.
        UserPreferences(context).userToken = "token"
        pass("small_steps")
        assertEquals(CourseItemStatus.PASSED, getCourse("small_steps").getOrNull()!!.course.status)
        assertEquals(CourseItemStatus.OPEN, getCourse("calm_breathing").getOrNull()!!.course.status)
    }

    @Test
    fun theNextCourseFollowsInTheCategoryElseAnyNotPassed() = runBlocking {
        val nextCourse = GetCourseItemUseCase(repository)
        pass("why_we_feel_sad")
        assertEquals("small_steps", nextCourse("why_we_feel_sad").getOrNull()!!.id)
        pass("small_steps")
        assertEquals("calm_breathing", nextCourse("small_steps").getOrNull()!!.id)
        pass("calm_breathing")
        // With all three courses passed, the course after calm_breathing is why_we_feel_sad.
        assertEquals("why_we_feel_sad", nextCourse("calm_breathing").getOrNull()!!.id)
    }

    @Test
    fun aTapTurnsFromThePageShownEvenAfterASwipe() {
        val quiz = graph.factories.courseQuizViewModelFactory().createViewModel("why_we_feel_sad", "courses")
        val deadline = System.currentTimeMillis() + 5_000
        // The questions load asynchronously; the loop idles the main looper until they appear or 5
        // s pass.
        while (quiz.questions.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("A normal feeling", "Listen to it", "Quiz"), quiz.questions.value.map { it.title })

        // After movePage with these arguments and a looper idle, pageIndex must still be 0.
        quiz.movePage(1, 10f, 100f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, quiz.pageIndex.value)
    }
}
