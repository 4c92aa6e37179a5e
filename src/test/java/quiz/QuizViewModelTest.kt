/*
 * Runs a quiz end to end under Robolectric, using a repository loaded from a fixture, a local
 * forms server that receives mistake reports, and a reminder whose alarm requests are caught in a
 * list. The main test composes QuizPage in a built activity, answers every question on the page in
 * view and files a report on the last one. It then checks the posted report, the saved result, the
 * reminder alarm and the daily task broadcast. Two shorter tests call a score calculator and the
 * tip use case directly. Waiting works by idling the main looper and sleeping between checks.
 */
package quiz

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.analytics.offer.OfferTracker
import app.analytics5.LoggingAnalytics
import app.locals.PermissionProvider
import app.courses.TestsRepositoryFixture
import app.prefs.ReminderPreferences
import app.prefs.TestTipPreferences
import app.reminder.TestReminderUpdater
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.R
import insights.usecase.GetTestByIdUseCase
import insights.usecase.GetTestsUseCase
import insights.usecase.GetUserResultUseCase
import insights.usecase.QuizTipUseCase
import insights.usecase.ReportErrorUseCase
import insights.usecase.SaveUserResultsUseCase
import app.result.getOrNull
import app.session.SessionWriter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quiz.calculator.GenderScoreCalculator
import stubs.forms.FormsServer

/**
 * Taking a test and reporting a mistake in a question, through the quiz's page and view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * load() runs blocking while the field is set up, so every test starts with the tests already
     * in the repository.
     */
    private val repository = TestsRepositoryFixture(context).repository.also { runBlocking { it.load() } }
    /**
     * Started for each test instance and stopped in stopServer; the base URL comes from the app's
     * resources, which is how the report posted by the page reaches this server.
     */
    private val formsServer = FormsServer(context.getString(R.string.forms_base_url)).start()

    /** The alarms that the reminder asks for (the alarm scheduler belongs to the settings part). */
    private val alarms = mutableListOf<Pair<String, Date>>()
    /**
     * Only setExpiry records anything. Each call appends its value and date, and the main test
     * expects exactly one such pair, keyed by the test id.
     */
    private val alarmScheduler = object : SessionWriter {
        override fun setToken(value: String) = Unit
        override fun setExpiry(value: String, raw: Date) { alarms += value to raw }
        override fun setProgress(cookies: Int, localStorage: Int) = Unit
        override fun cancel() = Unit
    }

    private fun quiz(testId: String) = QuizViewModel(
        testId,
        GetTestByIdUseCase(repository),
        GetTestsUseCase(repository),
        SaveUserResultsUseCase(repository),
        QuizTipUseCase(context, TestTipPreferences(context)),
        OfferTracker(LoggingAnalytics()),
        ReportErrorUseCase(repository),
        TestReminderUpdater(ReminderPreferences(context), alarmScheduler),
        SendDailyTaskBroadcastUseCase(context),
    )

    /**
     * Idles the main looper before each check, for up to 250 rounds with 20 ms sleeps between
     * them, so it gives up after roughly five seconds of sleeping.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * An empty rule, because the activity is built by hand in the test and the content is set on
     * it directly.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The node of [text] on the page in view (the pager keeps the pages beside it composed, out of view). */
    private fun shown(text: String) =
        compose.onAllNodesWithText(text).filterToOne(SemanticsMatcher("in view") { it.boundsInRoot.height > 0f })

    @After
    fun stopServer() {
        formsServer.stop()
        // The animation scale is a global setting: back to normal for the next tests.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    }

    @Test
    fun aCheckUpIsTakenPageByPageScoredSavedReportedAndRemindedAMonthLater() {
        // Animations off, as on a test device: the quiz's Lottie background stops on its last frame.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val quiz = quiz("t11")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The back dispatcher that BreezeApp gives its pages (the report sheet's back handling).
            val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
            CompositionLocalProvider(PermissionProvider.activity provides dispatcher) { QuizPage(quiz, {}, {}) }
        }
        // The questions arrive after the view model loads them, so the page is driven only once
        // the state holds them.
        awaitUntil { quiz.quizState.value.questions.isNotEmpty() }
        // A fixed number of extra idle rounds lets the page settle after the questions arrive;
        // this is a count, not a condition.
        repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val questions = quiz.quizState.value.questions
        // Each question is checked on the page in view along with its counter, e.g. "3/10" for
        // index 2 of ten, and is answered with its second answer, so every question of t11 needs
        // at least two answers.
        questions.forEachIndexed { i, question ->
            shown(question.question.question).assertExists()
            compose.onNodeWithText("${i + 1}/${questions.size}").assertExists()
            shown(question.answers[1].answer).performClick()
            if (i == questions.lastIndex) {
                // The flag (the top bar's first button) opens the mistake report.
                compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).onFirst().performClick()
                compose.onNodeWithText("Typos").performClick()
                // The report sheet's only text field takes the message.
                compose.onNode(hasSetTextAction()).performTextInput("teh word")
                compose.onNodeWithText("Send").performClick()
            }
            // The button takes a tap half a second after it shows or was last tapped.
            compose.mainClock.advanceTimeBy(500)
            // The last question's button reads Finish, and that tap ends the quiz.
            compose.onNodeWithText(if (i < questions.lastIndex) "Next" else "Finish").performClick()
        }
        // The report is filed while the last question is in view, so its "question" field is the
        // 1-based number of that question, which equals questions.size.
        awaitUntil { formsServer.responses.isNotEmpty() }
        // The report names the question in view and the app's version.
        assertEquals(
            mapOf("test_id" to "t11", "app_version" to "App version: 1.0", "question" to "${questions.size}", "subject" to "Typos", "message" to "teh word"),
            formsServer.responses.single()
        )
        // The alarm request is awaited on its own, since it need not arrive together with the
        // report.
        awaitUntil { alarms.isNotEmpty() }

        // The result is read back through the same use case the app uses, and the second answer to
        // every question must give the single result "Mixed month".
        val saved = runBlocking { GetUserResultUseCase(repository)("t11").getOrNull()!! }
        assertEquals(listOf("Mixed month"), saved.results.map { it.title })
        assertEquals("t11", alarms.single().first)
        // 27L keeps the product in Long: 27 × 24 × 3600 × 1000 = 2,332,800,000 ms, which is above
        // Int's maximum of 2,147,483,647. The alarm must fall more than 27 days after now.
        assertTrue(alarms.single().second.after(Date(System.currentTimeMillis() + 27L * 24 * 3600 * 1000)))
        // Exactly one broadcast with this action is allowed, and it must name the recommended test
        // task.
        val task = shadowOf(context).broadcastIntents.single { it.action == "daily_task_completed_event" }
        assertEquals("RECOMMENDED_TEST", task.getStringExtra("task_type"))
    }

    @Test
    fun aScoreThatFailsBeforeTheResultsHaveLoadedGivesNoResult() {
        // The Unconfined dispatcher starts the scorer's coroutines straight away on the calling
        // thread. With no answers at all, calculate must give an empty list.
        val scorer = GenderScoreCalculator("t0", CoroutineScope(Dispatchers.Unconfined), GetTestsUseCase(repository))
        assertEquals(emptyList<Any>(), scorer.calculate(emptyMap()))
    }

    @Test
    fun quizTipsComeInTurnAndStartOverAfterTheLast() = runBlocking {
        val tips = QuizTipUseCase(context, TestTipPreferences(context))
        // Four tips are taken in a row. The fourth must repeat the first, so at most three
        // distinct tips can appear, and that count must equal the array's size. The test therefore
        // passes only while quiz_tips has at most three entries.
        val shown = List(4) { tips(Unit).getOrNull()!! }
        assertEquals(context.resources.getStringArray(com.jalnenex.breeze.insights.R.array.quiz_tips).size, shown.toSet().size)
        assertEquals(shown[0], shown[3])
    }
}
