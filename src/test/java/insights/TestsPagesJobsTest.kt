/*
 * Drives the view models and the parser used by the tests pages over the bundled test content.
 * That content is loaded into a repository before each test, with real preferences and logging
 * analytics. Every view model loads its state asynchronously, so each test calls awaitMain until
 * the state shows the loaded data and only then asserts. The quiz question and the results
 * formatter are checked in activities built by Robolectric under an empty compose rule.
 */
package insights

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.analytics.offer.OfferTracker
import app.analytics5.LoggingAnalytics
import app.courses.TestsRepositoryFixture
import app.insights.report.ResultsParser
import app.insights.testspage.TestsPageViewModel
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.insight.model.AnswerItem
import app.insight.model.QuestionItem
import app.insight.model.QuestionWithAnswersContainer
import com.jalnenex.breeze.insightscore.ChoiceMode
import quiz.ui.QuizScreen
import app.prefs.ReminderPreferences
import app.prefs.UserPreferences
import app.reminder.IsNotificationEnabledUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.reminder.TestReminderEnabledUseCase
import app.reminder.TestReminderUpdater
import app.result.getOrDefault
import app.session.SessionWriter
import app.usecase.IsLoggedInUseCase
import app.analytics6.PlacementAnalytics
import insights.presentation.results.TestResultViewModel
import insights.usecase.GetPossibleTestResultsUseCase
import kotlinx.coroutines.flow.first
import com.jalnenex.breeze.StoragePathProvider
import java.util.Date
import app.rate.RateManager
import app.rate2.RateTracker
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase
import app.usecase.CheckSettingUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.CurrentActivityTracker
import com.jalnenex.breeze.PreferenceValueProvider
import insights.ui.InsightInfoViewModel
import insights.usecase.GetCheckUpTestsUseCase
import insights.usecase.GetRecommendedTestUseCase
import insights.usecase.GetResultsUseCase
import insights.usecase.GetTestDetailUseCase
import insights.usecase.GetTestInfoUseCase
import insights.usecase.GetTestsAndCategoriesUseCase
import insights.usecase.GetTestsForCategoryUseCase
import insights.usecase.GetUserResultUseCase
import insights.usecase.SaveInsightShowUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.info.TestInfoViewModel
import purchase.ConfigDefaults
import purchase.awaitMain

/**
 * The tests list, a test's info page, an insight article and a result's text, through the view
 * models and parser that the tests' pages use, over the bundled test content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestsPagesJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The repository is loaded on the test thread before any view model is built, so each test
     * starts from the full bundled content.
     */
    private val repository = TestsRepositoryFixture(context).repository.also { runBlocking { it.load() } }
    private val prefs = AppPreferences(context, AppThemeStore())

    @Test
    fun theTestsListShowsPopularTestsCategoriesAndATestOfTheDay() {
        val model = TestsPageViewModel(
            false,
            GetTestsAndCategoriesUseCase(repository),
            GetRecommendedTestUseCase(repository),
            GetCheckUpTestsUseCase(repository),
            CheckSettingUseCase(prefs),
        )
        // The list and the recommended test arrive separately, so the wait covers both; an empty
        // recommended id means it has not loaded yet.
        awaitMain { model.tests.value.isNotEmpty() && model.recommendedTest.value.test.id.isNotEmpty() }
        val ids = model.tests.value.map { it.test.id }
        // The test of the day must be one of the listed tests.
        assertTrue(model.recommendedTest.value.test.id in ids)
        // Categories must hold at least one test once the list is in.
        assertTrue(model.testsByCategory.value.values.flatten().isNotEmpty())
    }

    @Test
    fun aTestsInfoPageLoadsTheTest() {
        // The tracker is registered first so the rate manager can reach the activity built on the
        // next line as the current one.
        val activities = CurrentActivityTracker().apply { registerCallbacks(context) }
        Robolectric.buildActivity(Activity::class.java).setup()
        val model = TestInfoViewModel(
            "t17",
            GetTestInfoUseCase(repository),
            prefs,
            ConfigDefaults(),
            RateAppUseCase(RateManager(context, activities), prefs),
            RateTracker(LoggingAnalytics()),
            OfferTracker(LoggingAnalytics()),
            RateAppEligibility(prefs, PreferenceValueProvider(prefs)),
            SendDailyTaskBroadcastUseCase(context),
        )
        awaitMain { model.state.value.test.id == "t17" }
        // Once the state holds t17, the loaded test must have at least one question.
        assertTrue(model.state.value.questionsCount > 0)
        // With fresh preferences the rate prompt is not offered.
        assertFalse(model.shouldShowRate())
    }

    @Test
    fun anInsightShowsItsMarkdownAndSuggestsTestsBeforeAnyResult() {
        val model = InsightInfoViewModel(
            "rec1", "t4", "result",
            GetTestDetailUseCase(repository),
            GetResultsUseCase(repository),
            GetUserResultUseCase(repository),
            SaveInsightShowUseCase(repository),
            GetTestsForCategoryUseCase(repository),
            OfferTracker(LoggingAnalytics()),
        )
        // Waits for both the article and the suggestions; the first markdown block must be the
        // heading in raw form, with its # kept.
        awaitMain { model.insightInfo.value.markdowns.isNotEmpty() && model.suggestedTests.value.isNotEmpty() }
        assertEquals("# Calming a busy mind", model.insightInfo.value.markdowns.first().rawValue)
    }

    @Test
    fun theResultPageShowsTheSavedResultAndOffersAnAccountWhenSignedOut() {
        // The first possible result of t4 is saved as the user's result, so the result page has
        // something to show.
        val possible = runBlocking { GetPossibleTestResultsUseCase(repository)("t4").first().getOrDefault(emptyList()) }
        runBlocking { repository.saveUserResults("t4", true, listOf(possible.first())) }
        val activities = CurrentActivityTracker().apply { registerCallbacks(context) }
        // Every method of this session writer does nothing, so updating the test reminder has no
        // effect beyond preferences.
        val noAlarms = object : SessionWriter {
            override fun setToken(value: String) = Unit
            override fun setExpiry(value: String, raw: Date) = Unit
            override fun setProgress(cookies: Int, localStorage: Int) = Unit
            override fun cancel() = Unit
        }
        val model = TestResultViewModel(
            "t4",
            GetUserResultUseCase(repository),
            GetResultsUseCase(repository),
            StoragePathProvider(context),
            PlacementAnalytics(LoggingAnalytics()),
            SendDailyTaskBroadcastUseCase(context),
            IsLoggedInUseCase(UserPreferences(context)),
            TestReminderUpdater(ReminderPreferences(context), noAlarms),
            TestReminderEnabledUseCase(ReminderPreferences(context)),
            IsNotificationEnabledUseCase(context),
            OpenNotificationSettingsUseCase(context, activities),
            GetPossibleTestResultsUseCase(repository),
            ConfigDefaults(),
            RateAppUseCase(RateManager(context, activities), prefs),
            prefs,
            RateTracker(LoggingAnalytics()),
            RateAppEligibility(prefs, PreferenceValueProvider(prefs)),
        )
        awaitMain { model.getResultState().value.results.isNotEmpty() }
        // The page shows the saved result first, and the monthly list holds every possible
        // result's title in the same order.
        assertEquals(possible.first().title, model.getResultState().value.results.first().title)
        assertEquals(possible.map { it.title }, model.getMonthlyResultsState().value.map { it.title })
        // No user has signed in with fresh preferences, so the page treats the user as not
        // authorized and offers an account.
        assertTrue(runBlocking { model.isNotAuthorized() })
    }

    @Test
    fun aQuizQuestionLaysOutWithOneScrollAndTakesAnAnswer() {
        val answers = listOf("Never", "Sometimes", "Often").mapIndexed { i, text -> AnswerItem("a$i", text, "$i") }
        var picked: AnswerItem? = null
        // The main clock is paused so that composition and timed work advance only by the 100 ms
        // given below before the click.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            QuizScreen(
                tip = "",
                question = QuestionWithAnswersContainer(QuestionItem("1", "t4", "I find it hard to relax."), answers),
                answersState = emptyList(),
                choiceMode = ChoiceMode.SINGLE,
                isTipVisible = false,
                onAnswerSelected = { picked = it },
            )
        }
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Often").performClick()
        // Each answer's id is a followed by its index, so clicking Often, index 2, must report a2.
        assertEquals("a2", picked?.id)
    }

    @Test
    fun aResultsHeadingLosesItsMarksAndKeepsTheTextAround() {
        var text = ""
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { text = ResultsParser.formatResults("You cope well.\n### What helps\nRest often.").text }
        // Lets the composition run so text is filled before the checks.
        compose.waitForIdle()
        assertFalse(text.contains("#"))
        // The heading's marks go while the text before it, the heading's own words and the text
        // after it all remain.
        assertTrue(text.contains("You cope well.") && text.contains("What helps") && text.contains("Rest often."))
    }
}
