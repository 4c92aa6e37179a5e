/*
 * Hosts course pages in CoursesTestActivity with Compose and records each navigation callback as a
 * string in calls, so tests can assert the exact order in which the pages try to leave. Rule order
 * matters: hostActivity (order 0) registers the activity with the package manager and gives it the
 * graph's factories before the compose rule (order 1) launches it. openCourse shows CoursesGraph
 * for one course id. tap clicks the root at a fraction of its width and half its height, so 0.9
 * hits the right side and 0.1 the left. waitFor polls up to 5 s for a text to appear.
 */
package app.courses

import android.app.Application
import android.content.ComponentName
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.courses.nav.CoursesGraph
import app.courses.usecase.GetCourseUseCase
import app.result.getOrNull
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import courses.page.CoursesPage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The course jobs on their pages, for a signed-out user: the list, the info page, reading and
 * finishing a course.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoursesJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = CoursesTestGraph(app)
    private val calls = mutableListOf<String>()

    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            // Robolectric resolves activity launches through the package manager, so the test
            // activity must be registered before the compose rule starts it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, CoursesTestActivity::class.java))
            // The factories go into a static field before launch because the framework creates the
            // activity itself.
            CoursesTestActivity.factories = graph.factories
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<CoursesTestActivity>()

    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openCourse(courseId: String) = compose.setContent {
        CoursesGraph(
            courseId = courseId,
            source = "courses",
            openUnlockScreen = { calls += "unlock $it" },
            openCourseScreen = { calls += "course $it" },
            onCreateAccountOffering = { calls += "create account" },
            onBackPress = { calls += "back" },
        )
    }

    /**
     * width and height are the root node's size in pixels inside performTouchInput.
     */
    private fun tap(side: Float) = compose.onRoot().performTouchInput { click(Offset(width * side, height * 0.5f)) }

    @Test
    fun theListShowsTheCourseOfTheDayAndOpensACourseOfACategory() {
        compose.setContent { CoursesPage(graph.coursesPageViewModel()) { calls += it } }
        waitFor("Why We Feel Sad")
        compose.onNodeWithText("Course of the day").assertExists()
        compose.onNodeWithText("Anxiety Reference").assertExists()
        // The same title appears on exactly two nodes of the list.
        assertEquals(2, compose.onAllNodesWithText("Calm Breathing").fetchSemanticsNodes().size)

        compose.onNodeWithText("Why We Feel Sad").performClick()
        compose.waitUntil(5_000) { calls.isNotEmpty() }
        // The list's callback gets the course id, not the title.
        assertEquals(listOf("why_we_feel_sad"), calls)
    }

    @Test
    fun aLockedCourseOpensTheLoginGateInsteadOfStarting() {
        openCourse("small_steps")
        waitFor("Small Steps on Grey Days")
        compose.onNodeWithText("Get started").performClick()
        // For a locked course the unlock callback gets the course title, and no other callback
        // runs.
        assertEquals(listOf("unlock Small Steps on Grey Days"), calls)
    }

    @Test
    fun readingTurnsPagesByTapAndQuitsThroughTheDialog() {
        openCourse("why_we_feel_sad")
        waitFor("Why We Feel Sad")
        compose.onNodeWithText("Get started").performClick()
        waitFor("A normal feeling")
        tap(0.9f)
        waitFor("Listen to it")
        // A tap on the left side turns back to the page shown before.
        tap(0.1f)
        waitFor("A normal feeling")

        compose.onNodeWithContentDescription("back").performClick()
        // The back button asks for confirmation first; the back callback runs only after Quit.
        compose.onNodeWithText("Are you sure?").assertExists()
        compose.onNodeWithText("Quit").performClick()
        assertEquals(listOf("back"), calls)
    }

    @Test
    fun finishingSavesTheCourseReportsTheTaskAndOffersTheNextCourse() {
        openCourse("why_we_feel_sad")
        waitFor("Get started")
        compose.onNodeWithText("Get started").performClick()
        waitFor("A normal feeling")
        tap(0.9f)
        waitFor("Listen to it")
        tap(0.9f)
        waitFor("That something matters to you")
        // Picks an answer on the quiz page before Next can finish the course.
        compose.onNodeWithText("That something matters to you").performClick()
        compose.onNodeWithText("Next").performClick()
        waitFor("Next course")
        waitFor("Small Steps on Grey Days")

        val status = runBlocking { GetCourseUseCase(graph.repository)("why_we_feel_sad").getOrNull()!!.course.status }
        assertEquals(CourseItemStatus.PASSED, status)
        // broadcastIntents keeps every sent broadcast; single fails unless exactly one has this
        // action.
        val report = shadowOf(app).broadcastIntents.single { it.action == "daily_task_completed_event" }
        assertEquals("RECOMMENDED_COURSE", report.getStringExtra("task_type"))
        assertEquals("why_we_feel_sad", report.getStringExtra("task_id"))

        compose.onNodeWithText("Start the next course").performClick()
        // Matches clickable nodes that carry no text, which picks out icon buttons, and clicks the
        // first one.
        compose.onAllNodes(
            SemanticsMatcher("icon button") {
                it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Text)
            }
        ).onFirst().performClick()
        // Waits for three entries: one from starting the next course, followed by the two that the
        // icon button's click leads to.
        compose.waitUntil(5_000) { calls.size == 3 }
        assertEquals(listOf("course small_steps", "create account", "back"), calls)
    }
}
