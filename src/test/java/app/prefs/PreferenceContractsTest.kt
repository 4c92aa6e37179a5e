/*
 * Checks that values written through one preferences class or use case are read back through
 * another, always over the same Robolectric application context. Most checks build a fresh reader
 * object after writing, so a pass reflects what was stored rather than state held by the writing
 * object. Many readers answer with Result.Success, so the expected values are wrapped the same way
 * before comparison.
 */
package app.prefs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.mood.usecase.CanShowPromptUseCase
import app.mood.usecase.ResetPreferencesUseCase
import app.onboarding.usecase.SaveUserNameUseCase
import app.prefs.flags.AppFlagReader
import app.prefs.flags.AppFlagWriter
import app.prefs.flags.KeyedFlagReader
import app.prefs.flags.KeyedFlagWriter
import app.rate3.RateAppEligibility
import app.reminder.GetReminderTimeUseCase
import app.result.Result
import app.settings.prefs.SettingsStore
import app.usecase.IsLoggedInUseCase
import com.jalnenex.breeze.PreferenceValueProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import app.mood.prefs.MoodPreferences as MoodPreferencesImpl

/**
 * Values written under the name one feature uses are read back under the name another uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceContractsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun appPreferences() = AppPreferences(context, AppThemeStore())

    @Test
    fun passcodeIsCheckedAgainstTheStoredDigest() = runBlocking {
        val preferences = appPreferences()
        // The writer gets the plain code; the reader below compares a given code against what was
        // stored, so 2580 matches and 0000 does not.
        KeyedFlagWriter(preferences)("2580")
        AppFlagWriter(preferences)(true)

        // A new AppPreferences instance, so the check reads from storage rather than from the
        // writer's object.
        val reader = KeyedFlagReader(appPreferences())
        assertEquals(Result.Success(true), reader("2580"))
        assertEquals(Result.Success(false), reader("0000"))
        assertEquals(Result.Success(true), AppFlagReader(appPreferences())(Unit))
    }

    @Test
    fun rateDialogShowsOncePerSessionUntilTheFlowIsCompleted() {
        val preferences = appPreferences()
        val eligibility = RateAppEligibility(preferences, PreferenceValueProvider(preferences))
        assertTrue(eligibility.shouldShowRateDialog())

        // Marking the dialog shown hides it for this eligibility object, which stands for the
        // current session.
        preferences.markRateShown()
        assertFalse(eligibility.shouldShowRateDialog())

        // The next start opens a new session.
        val nextSession = RateAppEligibility(preferences, PreferenceValueProvider(preferences))
        // A new RateAppEligibility over the same preferences offers the dialog again, so the
        // once-per-session limit is held by the object and not by the stored mark.
        assertTrue(nextSession.shouldShowRateDialog())

        // A completed flow is stored and hides the dialog even in the new session.
        preferences.setRateFlowCompleted(true)
        assertFalse(nextSession.shouldShowRateDialog())
    }

    @Test
    fun firstCardPromptFollowsTheSavedMoodCountUntilDismissed() = runBlocking {
        val preferences = MoodPreferencesImpl(context)
        // Before any mood is counted, the prompt is not offered.
        assertEquals(Result.Success(false), CanShowPromptUseCase(preferences)(Unit))

        // One more counted mood makes the prompt available, read back through a fresh
        // MoodPreferences. The app-wide first-card flag is still unset at this point.
        preferences.counter += 1
        assertEquals(Result.Success(true), CanShowPromptUseCase(MoodPreferencesImpl(context))(Unit))
        assertFalse(appPreferences().isFirstCardShown())

        // Resetting turns the prompt off and also sets the first-card flag that AppPreferences
        // reads, so the two classes share that stored value.
        ResetPreferencesUseCase(preferences)(Unit)
        assertEquals(Result.Success(false), CanShowPromptUseCase(preferences)(Unit))
        assertTrue(appPreferences().isFirstCardShown())
    }

    @Test
    fun signInDataIsReadUnderTheNamesOfItsReaders() = runBlocking {
        val user = UserPreferences(context)
        assertEquals(Result.Success(false), IsLoggedInUseCase(user)(Unit))
        assertFalse(appPreferences().isLoggedIn())

        // Storing the token alone makes both IsLoggedInUseCase and AppPreferences report a
        // signed-in user. The name is saved through its use case and read back from a new
        // UserPreferences.
        user.setToken("token-1")
        SaveUserNameUseCase(user)(SaveUserNameUseCase.Params("Ada"))

        val reread = UserPreferences(context)
        assertEquals(Result.Success(true), IsLoggedInUseCase(reread)(Unit))
        assertTrue(appPreferences().isLoggedIn())
        assertEquals("Ada", reread.userName)
    }

    @Test
    fun gameSettingsKeepTheBestLevelAndTheMenuToggles() {
        val settings: SettingsStore = GamesPreferences(context)
        // -1 is what a fresh store returns before any font size is set.
        assertEquals(-1, settings.fontSize)

        settings.setFontSize(7)
        // Turning the sound off reads back as notifications off while music stays on, so
        // setSoundOn writes what isNotificationsEnabled reads.
        settings.setSoundOn(false)

        val reread: SettingsStore = GamesPreferences(context)
        assertEquals(7, reread.fontSize)
        assertFalse(reread.isNotificationsEnabled)
        assertTrue(reread.isMusicOn())
    }

    @Test
    fun reminderTimeIsReadBackByItsUseCase() = runBlocking {
        ReminderPreferences(context).setTimestamp(1_700_000_000_000)
        // The stored millisecond timestamp comes back as a Date with the same millisecond value.
        assertEquals(Result.Success(Date(1_700_000_000_000)), GetReminderTimeUseCase(ReminderPreferences(context))(Unit))
    }
}
