package quiz

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.offer.OfferTracker
import app.analytics5.LoggingAnalytics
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import report.ReportEvent
import stubs.forms.FormsServer

/**
 * Taking a test and reporting a mistake in a question, through the quiz's view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository = TestsRepositoryFixture(context).repository.also { runBlocking { it.load() } }
    private val formsServer = FormsServer(context.getString(R.string.forms_base_url)).start()

    /** The alarms that the reminder asks for (the alarm scheduler belongs to the settings part). */
    private val alarms = mutableListOf<Pair<String, Date>>()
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

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @After
    fun stopServer() = formsServer.stop()

    @Test
    fun aCheckUpIsScoredSavedReportedAndRemindedAMonthLater() {
        val quiz = quiz("t11")
        awaitUntil { quiz.quizState.value.questions.isNotEmpty() }
        repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        quiz.quizState.value.questions.forEach { question ->
            quiz.onAnswerSelected(question.answers[1])
            quiz.onNextClick()
        }
        awaitUntil { alarms.isNotEmpty() }

        val saved = runBlocking { GetUserResultUseCase(repository)("t11").getOrNull()!! }
        assertEquals(listOf("Mixed month"), saved.results.map { it.title })
        assertEquals("t11", alarms.single().first)
        assertTrue(alarms.single().second.after(Date(System.currentTimeMillis() + 27L * 24 * 3600 * 1000)))
        val task = shadowOf(context).broadcastIntents.single { it.action == "daily_task_completed_event" }
        assertEquals("RECOMMENDED_TEST", task.getStringExtra("task_type"))
    }

    @Test
    fun quizTipsComeInTurnAndStartOverAfterTheLast() = runBlocking {
        val tips = QuizTipUseCase(context, TestTipPreferences(context))
        val shown = List(4) { tips(Unit).getOrNull()!! }
        assertEquals(context.resources.getStringArray(com.jalnenex.breeze.insights.R.array.quiz_tips).size, shown.toSet().size)
        assertEquals(shown[0], shown[3])
    }

    @Test
    fun aReportedMistakeReachesTheFormService() {
        val quiz = quiz("t4")
        quiz.reportTestError(ReportEvent("1.0", "t4", "2", "Typos", "teh word"))
        awaitUntil { formsServer.responses.isNotEmpty() }
        assertEquals(
            mapOf("test_id" to "t4", "app_version" to "1.0", "question" to "2", "subject" to "Typos", "message" to "teh word"),
            formsServer.responses.single()
        )
    }
}
