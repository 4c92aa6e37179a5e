package com.jalnenex.breeze

import accountserver.AccountServer
import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.performTextReplacement
import app.di.DatabaseModule
import app.mood.data.UserMoodRepository
import com.jalnenex.breeze.moodcore.entity.Mood
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mood.data.BreezeUserMoodRepository
import mood.model.UserMood
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.jalnenex.auth_android.presentation.AuthActivity
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

/**
 * The start: Android's way in (the manifest's Application, then the launcher activity of the
 * package), through the splash to the screen the splash picks for a new user. Saves that screen as
 * target/start.png. `mvn -q test -Dtest=AppStartTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Starts the app as Android does and waits until the screen shows [text]. */
    private fun start(text: String, onScreen: (Activity) -> Unit = {}) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is BreezeApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            // The splash loads the day's data off the main thread, then waits a second of the main
            // looper's clock before it picks the screen.
            awaitScreen(text)
            scenario.onActivity(onScreen)
        }
    }

    /** Lets the main looper's and Compose's clocks run until the screen shows [text] in view. */
    private fun awaitScreen(text: String) {
        for (step in 1..600) {
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().any { it.boundsInRoot.height > 0f }) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(50)
        }
        throw AssertionError("The screen does not show $text")
    }

    /** Runs the main looper until [value] gives something. */
    private fun <T> awaitMain(value: () -> T?): T {
        for (step in 1..200) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return value()!!
    }

    @Test
    fun newUserGoesFromSplashToSignIn() = start(FIRST_SCREEN_TEXT) { activity ->
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun returningUserReachesTheTabsOfTheMainPage() {
        AppPreferences(ApplicationProvider.getApplicationContext(), AppThemeStore()).needShowOb = false
        start("Courses") {
            compose.onNodeWithText("Settings").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Passcode").fetchSemanticsNodes().isNotEmpty() }
            for (tab in listOf("Courses", "Insights", "Home")) {
                compose.onNodeWithText(tab).performClick()
                compose.waitForIdle()
            }
            compose.onNodeWithText("Passcode").assertDoesNotExist()
        }
    }

    @Test
    fun returningUserTakesATestQuestionByQuestionAndOpensAnInsightOfItsResult() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppPreferences(app, AppThemeStore()).needShowOb = false
        // Animations off, as on a test device: the quiz's Lottie background stops on its last frame.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        try {
            start("Courses") {
                // The tutorial's welcome, skipped.
                awaitScreen("Skip")
                compose.onNodeWithText("Skip").performClick()
                compose.onNodeWithText("Insights").performClick()
                // The test of the day and its card in Most popular give its minutes.
                compose.waitUntil(5_000) { compose.onAllNodesWithText("3 min").fetchSemanticsNodes().size == 2 }
                compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Most popular"))).performScrollToIndex(1)
                compose.onNode(hasText("Stress Level") and hasClickAction()).performClick()
                // The info page asks for a rating (the default placement); its close icon dismisses it.
                awaitScreen("How would you rate your experience?")
                compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
                compose.onNodeWithText("Get started").performClick()
                awaitScreen("I feel tense or on edge.")
                val questions = listOf("I feel tense or on edge.", "I find it hard to relax.", "Small things make me irritable.", "I sleep badly because of worries.")
                questions.forEachIndexed { i, question ->
                    shown(question).assertExists()
                    compose.onNodeWithText("${i + 1}/4").assertExists()
                    shown("Often").performClick()
                    // The button takes a tap half a second after it shows or was last tapped.
                    compose.mainClock.advanceTimeBy(500)
                    compose.onNodeWithText(if (i < 3) "Next" else "Finish").performClick()
                }
                // A second into the result, the achievement card shows; claiming it brings up an account
                // offer, half open, which a swipe up opens; at its end: later. Then down to the result's insights.
                awaitScreen("Claim")
                compose.onNodeWithText("Claim").performClick()
                val offer = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Later")))
                compose.waitUntil(5_000) { offer.fetchSemanticsNode().boundsInRoot.height > 0f }
                offer.performTouchInput { swipeUp() }
                compose.onNodeWithText("Later").performScrollTo()
                awaitScreen("Later")
                compose.onNodeWithText("Later").performClick()
                val result = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Based on your answers")))
                result.performTouchInput { swipeUp() }
                compose.onNode(hasText("Calming a busy mind", substring = true)).performClick()
                // The insight page: its tags and text.
                awaitScreen("#stress")
                compose.onNodeWithText("#calm").assertExists()
                compose.onNodeWithText("Stress is the body's answer to pressure.").assertExists()
            }
        } finally {
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        }
    }

    /** The node of [text] on the quiz page in view (the pager keeps the pages beside it composed, out of view). */
    private fun shown(text: String) =
        compose.onAllNodesWithText(text).filterToOne(SemanticsMatcher("in view") { it.boundsInRoot.height > 0f })

    /** Runs [job] with the account stand-in at the setting R.string.account_server_url (which the web sign-in also reads), online. */
    private fun withAccountServer(job: (AccountServer) -> Unit) {
        val server = AccountServer.start(8089)
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        try {
            job(server)
        } finally {
            server.stop()
        }
    }

    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    @Test
    fun newAccountByEmailGoesOnToTheOnboarding() = withAccountServer {
        start(FIRST_SCREEN_TEXT) {
            compose.onNodeWithText("Continue with email").performScrollTo().performClick()
            field(0).performTextInput("Ann")
            field(1).performTextInput("ann@example.com")
            field(2).performTextInput("secret1")
            compose.onNodeWithText("Create account").performScrollTo().performClick()
            awaitScreen("Get started")
        }
    }

    @Test
    fun signedInUserOpensTheProfileFromSettingsAndLogsOut() = withAccountServer { server ->
        // An account that the stand-in already knows.
        (URL("${server.baseUrl}api/v1/users").openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.use { it.write("""{"email":"bob@example.com","password":"secret1"}""".toByteArray()) }
            assertEquals(201, responseCode)
        }
        start(FIRST_SCREEN_TEXT) {
            val logIn = {
                compose.onNodeWithText("Log in").performScrollTo().performClick()
                field(0).performTextInput("bob@example.com")
                field(1).performTextInput("secret1")
                compose.onNodeWithText("Log in").performClick()
            }
            logIn()
            awaitScreen("Courses")
            compose.onNodeWithText("Settings").performClick()
            awaitScreen("My account")
            compose.onNodeWithText("My account").performScrollTo().performClick()
            awaitScreen("bob@example.com")
            compose.onNodeWithText("Log out").performScrollTo().performClick()
            compose.onAllNodesWithText("Log out").onLast().performClick()
            awaitScreen(FIRST_SCREEN_TEXT)
            logIn()
            awaitScreen("My account")
        }
    }

    @Test
    fun tutorialStepsThroughItsPagesToItsEnd() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        AppPreferences(app, AppThemeStore()).needShowOb = false
        start("Explore") {
            compose.onNodeWithText("Explore").performClick()
            awaitScreen("Skip")
            // The animation is the tap area (the page's one clickable without a text): MOOD, DAILY_TIP,
            // TESTS, MOTIVATION, STATS, then MELTABEX, whose tap completes the tutorial.
            repeat(6) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(600))
                compose.onNode(hasClickAction() and hasText("", substring = true).not()).assertWidthIsAtLeast(1.dp).performClick()
                compose.waitForIdle()
            }
            awaitScreen("Great start!")
            compose.onNodeWithText("Skip").assertDoesNotExist()
        }
    }

    @Test
    fun newUserSignsInWithGoogleOnTheWebSignInAndGoesOnToTheOnboarding() = withAccountServer {
        start(FIRST_SCREEN_TEXT) { main ->
            compose.onNodeWithText("Continue with Google").performScrollTo().performClick()
            val asked = awaitMain { shadowOf(main).nextStartedActivityForResult }
            val web = Robolectric.buildActivity(AuthActivity::class.java, asked.intent).setup().get()
            web.emailInput.setText("ann@example.com")
            web.continueButton.performClick()
            awaitMain { web.isFinishing.takeIf { it } }
            shadowOf(main).receiveResult(asked.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
            awaitScreen("Get started")
        }
    }

    /** The clickable icon without text or description whose bounds satisfy [where]. */
    private fun icon(where: (Rect) -> Boolean) = compose.onNode(hasClickAction() and SemanticsMatcher("an icon") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config && where(it.boundsInRoot)
    })

    @Test
    fun anEntryIsEditedThroughItsDetailsPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val moods = BreezeUserMoodRepository(UserMoodRepository(DatabaseModule.provideDatabase(app).activityDao()), StoragePathProvider(app))
        runBlocking { moods.saveUserMood(UserMood.DEFAULT.copy(id = "entry1", mood = Mood.GOOD, comment = "old note")) }
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        AppPreferences(app, AppThemeStore()).needShowOb = false
        start("Courses") { main ->
            icon { it.bottom < 100 }.performClick() // the journal, left of the home page's title
            awaitScreen("old note")
            icon { it.top > 100 && it.bottom < 400 }.performClick() // the card's menu
            compose.onNodeWithText("Edit").performClick()
            awaitScreen("Edit") // the details page
            compose.onNodeWithText("Edit").performClick()
            // the pencils of the mood, feelings, activities and note: the note's
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("I feel good"))).onLast().performScrollTo().performClick()
            awaitScreen("Save card")
            compose.onNode(hasSetTextAction()).performTextReplacement("new note")
            compose.onNodeWithText("Save card").performClick()

            awaitScreen("Edit")
            compose.onNodeWithText("new note").assertExists()
            assertEquals("new note", runBlocking { moods.getUserMoods().first() }.single().comment)
            (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            awaitScreen("new note") // the journal
        }
    }

    @Test
    fun thePaywallOffersTheSubscriptionOnAFirstStartAndBuyingEndsUnpaid() = withAccountServer {
        AppPreferences(ApplicationProvider.getApplicationContext(), AppThemeStore()).needShowOb = false
        start("Courses") {
            compose.onNodeWithText("Settings").performClick()
            awaitScreen("Get premium")
            compose.onNodeWithText("Get premium").performScrollTo().performClick()
            awaitScreen("7 days free, then \$4.99 / month")
            compose.onNodeWithText("Try Free and Subscribe").performClick()
            compose.waitForIdle()
            assertFalse(AppPreferences(ApplicationProvider.getApplicationContext(), AppThemeStore()).isPremium())
        }
    }

    private companion object {
        /** The sign-in page, which the splash picks for a new user (sign-in before the onboarding). */
        const val FIRST_SCREEN_TEXT = "Create an account or sign in"
    }
}
