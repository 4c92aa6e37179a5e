/*
 * Drives the passcode pages under Robolectric by tapping digit buttons found by their text, then
 * checks the passcode flag in the app preferences. Each test swaps pages through Compose state:
 * the first moves from the create page to the confirm page, and the second moves from the enter
 * page to the confirm page with setEnabled false. Every page gets its own PassCodeViewModel, but
 * all of them use the same preferences object, so a value saved by one page is read by the next
 * and by the assertions.
 */
package app.passcode

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.locals.PermissionProvider
import app.passcode.ui.PasscodeConfirmPage
import app.passcode.ui.PasscodeCreatePage
import app.passcode.ui.PasscodeEnterPage
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.flags.AppFlagWriter
import app.prefs.flags.KeyedFlagReader
import app.prefs.flags.KeyedFlagWriter
import com.jalnenex.breeze.passcode.presentation.PassCodeViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasscodePagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Controller of the activity currently shown, kept so the next setContent can tear that
     * activity down.
     */
    private var shown: ActivityController<ComponentActivity>? = null

    /** Shows [content] in a new activity, closing the one shown before. */
    private fun setContent(content: @Composable () -> Unit): ComponentActivity {
        // Destroying the earlier activity first leaves a single composition on screen, so text
        // lookups match nodes on one page only.
        shown?.pause()?.stop()?.destroy()
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown = it }.get()
            .apply { setContent(content = content) }
    }

    private val preferences = AppPreferences(ApplicationProvider.getApplicationContext(), AppThemeStore())

    private fun viewModel() =
        PassCodeViewModel(KeyedFlagWriter(preferences), KeyedFlagReader(preferences), AppFlagWriter(preferences))

    /** Types [code] on the pad and lets its check finish. */
    private fun type(code: String) {
        // Each character becomes a click on the node whose text is that character, so the pad must
        // show every digit as text.
        code.forEach { compose.onNodeWithText(it.toString()).performClick() }
        // Twenty rounds of idling the main looper and sleeping 10 ms give work finishing on other
        // threads about 200 ms to post back. The clock advance then runs Compose work delayed by
        // up to a second.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
    }

    @Test
    fun createdPasscodeIsOnOnlyOnceTheSameCodeIsConfirmed() {
        // Compose state, so flipping it from the create page's callback swaps in the confirm page
        // on the next recomposition. done is a plain var because only the test reads it.
        var confirming by mutableStateOf(false)
        var done = false
        setContent {
            if (!confirming) PasscodeCreatePage(remember { viewModel() }) { confirming = true }
            else PasscodeConfirmPage(remember { viewModel() }, setEnabled = true) { done = true }
        }
        type("2580")
        assertTrue(confirming)

        // A mismatching second code must neither finish the flow nor turn the passcode on.
        type("1111")
        assertFalse(done)
        assertFalse(preferences.passCodeEnabled)

        type("2580")
        assertTrue(done)
        assertTrue(preferences.passCodeEnabled)
    }

    @Test
    fun launchUnlockTakesTheRightCodeAndDisablingTurnsItOff() {
        // Stores 4321 as the passcode and turns the flag on before any page shows, so the enter
        // page has a code to check against.
        KeyedFlagWriter(preferences).let { kotlinx.coroutines.runBlocking { it("4321") } }
        preferences.passCodeEnabled = true
        var unlocked by mutableStateOf(false)
        var disabled = false
        setContent {
            // The activity's own back-press dispatcher is provided under
            // PermissionProvider.activity to the pages composed inside.
            val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
            CompositionLocalProvider(PermissionProvider.activity provides dispatcher) {
                if (!unlocked) PasscodeEnterPage(remember { viewModel() }) { unlocked = true }
                else PasscodeConfirmPage(remember { viewModel() }, setEnabled = false) { disabled = true }
            }
        }
        // A wrong code leaves the enter page in place.
        type("0000")
        assertFalse(unlocked)

        type("4321")
        assertTrue(unlocked)
        // With setEnabled false, confirming the same code turns the passcode off, so the flag ends
        // false.
        type("4321")
        assertTrue(disabled)
        assertFalse(preferences.passCodeEnabled)
    }
}
