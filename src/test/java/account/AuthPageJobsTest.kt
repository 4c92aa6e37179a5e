/*
 * Drives the sign-in page inside a Robolectric activity and checks the text it shows, the intents
 * it starts and whether sign-in was reported. JUnit makes a new instance for each test, so every
 * test gets its own account server and test graph from the field initializers, and the server is
 * stopped after each test. showPage reports the network as Wi-Fi, builds the auth view model and
 * only then hosts AuthPage, so each test calls it before touching the page. Text fields are found
 * by position, so field indexes follow the order in which the open form draws its editable nodes.
 */
package account

import accountserver.AccountServer
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.locals.PermissionProvider
import auth.ui.AuthPage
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The sign-in page's jobs on the account stand-in: the chooser's ways in, creating an account by email
 * (the form's own checks), and logging in (a wrong password shows the app's
 * error).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthPageJobsTest {

    /**
     * An empty rule launches no activity; showPage builds one and sets its content, and the rule
     * then finds that content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AccountServer.start()
    private val graph = AccountTestGraph(app, server)
    /**
     * Gets one entry for each onAuthSuccess call, so it stays empty when no sign-in succeeded.
     */
    private val signedIn = mutableListOf<Boolean>()

    @After
    fun stop() = server.stop()

    private fun showPage() {
        // Gives the active network capabilities with a Wi-Fi transport, so code that reads those
        // capabilities sees a connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val viewModel = graph.authViewModel()
        // setup() takes the activity through create, start and resume before setContent attaches
        // the page.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The value provided for this local is the activity's back dispatcher, not the
            // activity itself.
            CompositionLocalProvider(PermissionProvider.activity provides activity.onBackPressedDispatcher) {
                AuthPage(viewModel, "settings", onResetPasswordClick = {}, showToast = {},
                    onAuthSuccess = { signedIn += it }, showFunnel = {}, onBack = {})
            }
        }
    }

    /**
     * Picks the index-th node that accepts text input, counted in semantics tree order; the index
     * runs past the end if the form draws fewer fields.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    @Test
    fun chooserOpensTheLegalLinksInTheBrowserAndTheLogInForm() {
        showPage()
        compose.onNodeWithText("Privacy Policy").performScrollTo().performClick()
        compose.onNodeWithText("Terms of Use").performScrollTo().performClick()
        // nextStartedActivity removes and returns the oldest queued intent, or null when none is
        // left, so the sequence drains every intent started so far.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        // Sorting makes the check independent of the order in which the two links were opened.
        assertEquals(listOf("https://company.example/docs/privacy_policy", "https://company.example/docs/terms_of_use"),
            opened.mapNotNull { it.dataString }.sorted())

        compose.onNodeWithText("Log in").performScrollTo().performClick()
        compose.onNodeWithText("Log in to Breeze").assertExists()
    }

    @Test
    fun createAccountFormShowsTypedValuesAndTheirErrors() {
        showPage()
        compose.onNodeWithText("Continue with email").performScrollTo().performClick()
        field(0).performTextInput("Ann")
        field(1).performTextInput("ann@example.com")
        // Five characters, one short of the six the message asks for, so the length error must
        // appear.
        field(2).performTextInput("12345")
        compose.onNodeWithText("ann@example.com").assertExists()
        compose.onNodeWithText("The password must have at least 6 characters").assertExists()

        // Appending gives "123456", six characters, so the error must disappear.
        field(2).performTextInput("6")
        compose.onAllNodesWithText("The password must have at least 6 characters").assertCountEquals(0)
    }

    @Test
    fun logInWithAWrongPasswordShowsTheAppsError() {
        // The account is made directly through the repository before the page is shown, so the
        // login meets an existing user and only the password is wrong.
        runBlocking { graph.repository.createAccount("ann@example.com", "secret1") }
        showPage()
        compose.onNodeWithText("Log in").performScrollTo().performClick()
        field(0).performTextInput("ann@example.com")
        field(1).performTextInput("wrong12")
        // onNodeWithText needs exactly one match, so this click also shows that the chooser's own
        // "Log in" is gone once the form is open.
        compose.onNodeWithText("Log in").performClick()
        // Polls for up to 10 s because the login answer arrives asynchronously.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Wrong email or password").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(signedIn.isEmpty())

        // Editing the password after the failure must clear the error.
        field(1).performTextInput("X")
        compose.onAllNodesWithText("Wrong email or password").assertCountEquals(0)
    }
}
