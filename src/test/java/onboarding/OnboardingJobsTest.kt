/*
 * Each test builds a view model from the app's real use cases over AppPreferences,
 * UserPreferences, the billing manager or an account session. It shows the matching page in a bare
 * ComponentActivity, clicks through it by visible text, and then checks both the view model's
 * state and the flags that the start checks read. Waits go through awaitMain. Steps that are gated
 * by time are moved along with the Compose test clock, the main looper's idleFor or
 * ShadowSystemClock, depending on which clock the code under test reads.
 */
package onboarding

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.analytics4.AnalyticsLogger
import app.account.AccountModule
import app.common.unsetIndex
import app.courses.DefaultTestsRepository
import app.di3.NetworkModule
import app.di3.TestsDatabaseModule
import app.error2.NoError
import app.onboarding.animated.ObAnimatedPage
import app.onboarding.usecase.GetAuthDataUseCase
import app.onboarding.usecase.GetFunnelDataUseCase
import app.onboarding.usecase.NegatedRemoteFlagUseCase
import app.onboarding.usecase.RemoteFlagUseCase
import app.onboarding.usecase.SaveChildhoodTraumaTestResult
import app.onboarding.usecase.SaveUserNameUseCase
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.UserPreferences
import app.reminder.IsNotificationEnabledUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.result.getOrNull
import app.ui.LocalTutorial
import app.ui.TutorialScreen
import app.usecase.ClearFlagUseCase
import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import app.usecase.SetFlagUseCase
import billing.BillingLifecycleCallbacks
import billing.google.GoogleBillingManager
import com.jalnenex.auth_base.domain.entities.AdditionalResultsData
import com.jalnenex.auth_base.domain.entities.AuthData
import com.jalnenex.auth_base.domain.entities.TestResultData
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.onboarding.R
import com.jalnenex.breeze.onboarding.domain.entity.FunnelResult
import com.jalnenex.breeze.onboarding.domain.entity.FunnelStepState
import com.jalnenex.breeze.onboarding.presentation.animated.ObAnimatedViewModel
import com.jalnenex.breeze.onboarding.presentation.user.UserNameViewModel
import com.jalnenex.breeze.tutorial.domain.entity.DialogMode
import com.jalnenex.breeze.tutorial.presentation.TutorialViewModel
import com.jalnenex.breeze.tutorial.presentation.animation.TutorialAnimationState
import funnel.FunnelViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import onboarding.user.UserNamePage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import purchase.ConfigDefaults
import purchase.SentEvents
import purchase.analytics.PurchaseAnalytics
import purchase.awaitMain
import purchase.usecase.GetGeneralProductUseCase
import purchase.usecase.PurchaseSubscriptionUseCase
import recommendation.data.LocalTestsDataSource
import recommendation.data.RecommendedTestDataStore
import startup.NeedEnterPasscodeUseCase
import startup.NeedShowFunnelUseCase
import syrotro.FunnelPage
import startup.NeedShowObUseCase
import user.GetUserNameUseCase

/**
 * The onboarding jobs over the app's own classes: the animated onboarding, the funnel built from
 * the signed-in account's test result, the user name page and the app tutorial.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingJobsTest {

    /**
     * No activity comes with this rule; show() creates one per call, and the rule finds its
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(content: @Composable () -> Unit) {
        // The activity is only set up and never torn down; only its content matters to these
        // tests.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test instance gets new preference objects over the same application; the flag checks
     * read and write through them.
     */
    private val prefs = AppPreferences(app, AppThemeStore())
    /**
     * This one callbacks object is shared by the billing manager and by the notification settings
     * use case.
     */
    private val activities = BillingLifecycleCallbacks(app)

    /**
     * Runs a suspending use case to completion on the test thread and unwraps its Result, so the
     * assertions compare plain values.
     */
    private fun check(useCase: suspend () -> app.result.Result<Boolean>) = runBlocking { useCase().getOrNull() }

    @Test
    fun animatedOnboardingGoesThroughItsPagesAndIsNotShownAgain() {
        val config = ConfigDefaults() // sign-in came first; the user name page is on
        // The trailing lambda receives the manager's purchase events, which this test ignores.
        val billing = GoogleBillingManager(app, prefs, activities) {}
        val viewModel = ObAnimatedViewModel(
            PurchaseAnalytics(SentEvents()), MakePurchaseUseCase(billing, prefs),
            GetGeneralProductUseCase(billing, config), GetBillingStateUseCase(billing), ClearFlagUseCase(prefs),
            PurchaseSubscriptionUseCase(billing, config), OpenNotificationSettingsUseCase(app, activities),
            SetFlagUseCase(prefs), NegatedRemoteFlagUseCase(config), RemoteFlagUseCase(config),
        )
        // Stays null until the page's final callback reports whether the user name page should
        // follow.
        var needUserName: Boolean? = null
        var authOpened = false
        show { ObAnimatedPage(viewModel, NoError(), { authOpened = true }) { needUserName = it } }
        // Before any page has been passed, the start check still says onboarding should be shown.
        assertEquals(true, check { NeedShowObUseCase(prefs)(Unit) })

        // Each page's button moves on to the next page after a short pause.
        listOf(
            "Get started" to "Learn about yourself with tests",
            "Next" to "Look after your mental health",
            "Next" to "Notice and name your feelings",
            "Next" to "Build healthy habits",
            "Next" to "Never miss a check-in",
        ).forEach { (button, nextTitle) ->
            compose.onNodeWithText(button).performClick()
            // Moves the Compose clock past the pause that each button waits through before
            // changing page.
            compose.mainClock.advanceTimeBy(300)
            // fetchSemanticsNodes is used instead of assertExists, so a title that has not yet
            // appeared only delays the check rather than failing it.
            awaitMain { compose.onAllNodesWithText(nextTitle).fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithText("Allow notifications", substring = true).assertExists()
        compose.onNodeWithText("Continue").performClick()
        compose.mainClock.advanceTimeBy(300)
        // The last page's Continue hands its answer to the trailing lambda after the same 300 ms
        // pause.
        awaitMain { needUserName != null }

        assertEquals(true, needUserName)
        assertFalse(authOpened)
        // Finishing the pages stores the flag that turns the start check off, so onboarding is not
        // offered again.
        assertEquals(false, check { NeedShowObUseCase(prefs)(Unit) })
    }

    @Test
    fun funnelIsBuiltFromTheAccountsTestResultAndSavesTheTraumaResult() {
        // The session keeps its auth data locally, and the funnel reads it from here; the URL is
        // just what the module needs to be built.
        val session = AccountModule("http://127.0.0.1/").provideAuthRepository(app)
        // The account's test result is "moderate", with four additional results in the order high,
        // low, mild, severe; the checks below expect exactly these, in the same order.
        session.saveAuthData2(
            AuthData(
                "1", "anna@example.com", "Anna", null, null, null, null, null, null, null,
                TestResultData("moderate", AdditionalResultsData("high", "low", "mild", "severe")),
            )
        )
        val dao = TestsDatabaseModule.provideTestDao(TestsDatabaseModule.provideTestsDatabase(app))
        // The repository that receives the trauma result, built from the same module providers the
        // app uses.
        val repository = DefaultTestsRepository(
            LocalTestsDataSource(app, StoragePathProvider(app), dao, RecommendedTestDataStore(app)),
            NetworkModule.provideRemoteDataSource(
                NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.getFormUrl(app)))
            ),
            StoragePathProvider(app),
            prefs,
        )
        val events = SentEvents()
        val viewModel = FunnelViewModel(
            "ob", GetFunnelDataUseCase(GetAuthDataUseCase(session)), OpenNotificationSettingsUseCase(app, activities),
            SetFlagUseCase(prefs), SaveChildhoodTraumaTestResult(repository), AnalyticsLogger(events),
            IsNotificationEnabledUseCase(app),
        )
        // Setting prefs.needShowFunnel is part of the view model's start-up; waiting for it gives
        // the checks below their signal.
        awaitMain { prefs.needShowFunnel }

        val data = viewModel.state.value
        // The top-level result follows the account's "moderate" result, and its summary uses the
        // matching title string.
        assertEquals(FunnelResult.MODERATE, data.resultType)
        assertEquals(R.string.ob_page_funnel_moderate_result_title, data.summary.titleRes)
        // Details keep the order of the additional results that were saved above.
        assertEquals(listOf(FunnelResult.HIGH, FunnelResult.LOW, FunnelResult.MILD, FunnelResult.SEVERE), data.details.map { it.result })
        // Exactly one user result row is stored for this test id.
        assertEquals(listOf("r_t40_3"), runBlocking { dao.loadUserResults("t40") }.map { it.resultId })
        assertEquals(true, check { NeedShowFunnelUseCase(prefs)(Unit) })

        var completed = false
        show { FunnelPage(viewModel) { completed = true } }
        compose.onNodeWithText("Welcome!").assertExists()
        // Each step's button on the funnel page moves the view model on.
        FunnelStepState.values().dropLast(1).forEach { step ->
            assertEquals(step, viewModel.getStepState(Int.unsetIndex))
            compose.onNodeWithText(app.getString(step.btnRes)).performClick()
            awaitMain { viewModel.getStepState(Int.unsetIndex).ordinal == step.ordinal + 1 }
            // Moves within 500 ms of the last one are ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // After the loop, the view model stands at END and the page shows its closing title.
        assertEquals(FunnelStepState.END, viewModel.getStepState(Int.unsetIndex))
        compose.onNodeWithText("Your healing journey starts now").assertExists()
        awaitMain { completed }
        // Completing the funnel clears the flag, and only the start and opened events were logged,
        // in that order.
        assertEquals(false, check { NeedShowFunnelUseCase(prefs)(Unit) })
        assertEquals(listOf("funnel_onboarding_start", "funnel_onboarding_opened"), events.names)
    }

    @Test
    fun userNameIsSavedAndAnEmptyNameIsRefused() {
        val userPreferences = UserPreferences(app)
        val viewModel = UserNameViewModel(GetUserNameUseCase(userPreferences), SaveUserNameUseCase(userPreferences))
        var closed = false
        show { UserNamePage(viewModel) { closed = true } }

        // Continue stays disabled while the name is empty, which is how an empty name is refused.
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        // The page's only text field is found by its set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("Anna")
        compose.onNodeWithText("Continue").assertIsEnabled().performClick()

        // Waits for the saved name; the close callback runs as part of the same save.
        awaitMain { userPreferences.userName == "Anna" }
        assertTrue(closed)
    }

    @Test
    fun tutorialStepsToItsEndAndItsPopupsShowOverTheApp() {
        val viewModel = TutorialViewModel()
        var completed = false
        val click = { viewModel.onBtnClick { completed = true } }
        // Moves the system clock past the 500 ms gap first, so the opening tap is not ignored.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        click()
        // A second tap within 500 ms is ignored.
        click()
        // Only one step was taken for the two taps, which leaves the state at DAILY_TIP.
        assertEquals(TutorialAnimationState.DAILY_TIP, viewModel.getState().value)
        // Each round lets more than 500 ms pass and then taps once, so every tap advances one
        // state until MELTABEX.
        while (viewModel.getState().value != TutorialAnimationState.MELTABEX) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600))
            click()
        }
        // MELTABEX is not the end: one more spaced tap is needed to run the completion callback.
        assertFalse(completed)
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        click()
        awaitMain { completed }

        var explored = false
        show {
            // TutorialScreen supplies LocalTutorial to its content, so the buttons can open its
            // dialogs over the app's own UI.
            TutorialScreen {
                val tutorial = LocalTutorial.current
                Column {
                    Button(onClick = { tutorial.show(DialogMode.START_TUTORIAL, onConfirm = { explored = true }) }) {
                        Text("Open")
                    }
                    Button(onClick = { tutorial.show(DialogMode.FINISHED_TUTORIAL) }) { Text("Finish") }
                }
            }
        }
        compose.onNodeWithText("Open").performClick()
        // Explore confirms the start dialog, which runs onConfirm and closes the dialog.
        compose.onNodeWithText("Explore").performClick()
        assertTrue(explored)
        compose.onNodeWithText("Explore").assertDoesNotExist()
        compose.onNodeWithText("Finish").performClick()
        compose.onNodeWithText("Great start!").assertExists()
        // Nice dismisses the finished dialog.
        compose.onNodeWithText("Nice").performClick()
        compose.onNodeWithText("Great start!").assertDoesNotExist()
    }

    @Test
    fun startChecksReadTheirFlags() {
        // On fresh preferences, neither the funnel nor the passcode is needed; turning
        // passCodeEnabled on flips the passcode check alone.
        assertEquals(false, check { NeedShowFunnelUseCase(prefs)(Unit) })
        assertEquals(false, check { NeedEnterPasscodeUseCase(prefs)(Unit) })
        prefs.passCodeEnabled = true
        assertEquals(true, check { NeedEnterPasscodeUseCase(prefs)(Unit) })
    }
}
