package app.courses

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.courses.usecase.GetCourseItemUseCase
import app.courses.usecase.GetCourseUseCase
import app.courses.usecase.GetRecommendedCourseUseCase
import app.courses.usecase.SaveQuizResultUseCase
import app.database.DatabaseModule
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.UserPreferences
import app.result.getOrNull
import breeze.coursesdata.datastore.RecommendedCourseDataStore
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import courses.LocalCoursesDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pass.params.PassParam

/**
 * The course rules over the seeded course database: the course of the day, the login gate and the
 * next course offered after one is finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoursesDataTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val dataStore = RecommendedCourseDataStore(context)
    private val repository: CourseRepository = BasenjiCourseRepository(
        LocalCoursesDataSource(
            context,
            StoragePathProvider(context),
            DatabaseModule.provideCourseDao(DatabaseModule.provideDatabase(context)),
            dataStore
        ),
        StoragePathProvider(context),
        AppPreferences(context, AppThemeStore())
    )

    init {
        runBlocking { repository.load() }
    }

    private fun pass(courseId: String) = runBlocking { SaveQuizResultUseCase(repository)(PassParam(courseId, true)) }

    @Test
    fun courseOfTheDayIsKeptForTheDayThenTheNextOneNotPassed() = runBlocking {
        val useCase = GetRecommendedCourseUseCase(repository)
        val first = useCase(Unit).getOrNull()!!
        assertEquals("calm_breathing", first.courseId)
        pass("why_we_feel_sad")
        assertEquals(first, useCase(Unit).getOrNull())

        dataStore.persistRecommendation(first.copy(shownDate = java.util.Date(first.shownDate.time - 86_400_000L)))
        assertEquals("small_steps", useCase(Unit).getOrNull()!!.courseId)
    }

    @Test
    fun aSignedOutUserHasOnlyTheFreeCourseOpen() = runBlocking {
        val getCourse = GetCourseUseCase(repository)
        assertEquals(CourseItemStatus.OPEN, getCourse("why_we_feel_sad").getOrNull()!!.course.status)
        assertEquals(CourseItemStatus.LOCKED, getCourse("small_steps").getOrNull()!!.course.status)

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
        assertEquals("why_we_feel_sad", nextCourse("calm_breathing").getOrNull()!!.id)
    }
}
