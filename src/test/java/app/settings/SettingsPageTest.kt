/*
 * Checks the settings page under Robolectric by composing SettingsPage over a view model from
 * settingsViewModel, recording each navigation callback as a tag in opened. The tests share one
 * application context with the view model, so the premium, theme and reminder values set or read
 * here are the ones the page uses. Each showPage call replaces the activity and builds a new view
 * model. A test that changes a preference can therefore show the page again to pick up the change.
 */
package app.settings

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.ReminderPreferences
import app.settings.ui.SettingsPage
import com.jalnenex.breeze.core.preferences.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private var shown: ActivityController<ComponentActivity>? = null

    /** Shows [content] in a new activity, closing the one shown before. */
    private fun setContent(content: @Composable () -> Unit): ComponentActivity {
        // Destroying the earlier activity first leaves only one page on screen for the text
        // lookups.
        shown?.pause()?.stop()?.destroy()
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown = it }.get()
            .apply { setContent(content = content) }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = AppPreferences(context, AppThemeStore())
    /**
     * Tags of the callbacks the page called, in order; purchase tags also carry the source the
     * page passed.
     */
    private val opened = mutableListOf<String>()

    private fun showPage() = settingsViewModel(context).also { viewModel ->
        setContent {
            SettingsPage(
                viewModel,
                onSignInCLick = { opened += "sign_in" },
                onOpenAccountCLick = { opened += "account" },
                onEnablePasscodeClick = { opened += "passcode_on" },
                onTurnOffPasscodeClick = { opened += "passcode_off" },
                onChangePassCodeClick = { opened += "passcode_change" },
                onPurchaseCLick = { opened += "purchase:$it" },
            )
        }
        // The page shows once the view model has read the settings in the background.
        waitUntil { viewModel.reminderTime.value.hour != 0 }
    }

    @Test
    fun passcodeSwitchOpensThePaywallUntilTheUserHasPaid() {
        showPage()
        compose.onNodeWithText("Turn on passcode").performScrollTo().performClick()
        // Without premium, the switch opens an offer whose Unlock button reports a purchase with
        // source settings.
        compose.onNodeWithText("Unlock").performClick()
        assertEquals(listOf("purchase:settings"), opened)

        // Premium is stored before the page is shown again, so the new view model reads it.
        preferences.setPremium(true)
        showPage()
        compose.onNodeWithText("Turn on passcode").performScrollTo().performClick()
        // With premium, the switch goes straight to enabling the passcode.
        assertEquals(listOf("purchase:settings", "passcode_on"), opened)
    }

    @Test
    fun reminderTimeIsSavedAndScheduledWhenThePickerIsConfirmed() {
        val reminders = ReminderPreferences(context)
        reminders.reminderEnabled = true
        // The reminder is enabled at 09:45 beforehand, so the page shows that time as 9:45.
        reminders.reminderTime = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 45) }.timeInMillis
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        showPage()
        compose.onNodeWithText("9:45").assertExists()

        compose.onNodeWithText("Daily reminder").performScrollTo().performClick()
        // Confirming the picker without changing the time saves and schedules the shown time.
        compose.onNodeWithText("OK").performClick()

        waitUntil { alarms.scheduledAlarms.isNotEmpty() }
        val trigger = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        // The scheduled trigger keeps the saved 09:45.
        assertEquals(9 to 45, trigger.get(Calendar.HOUR_OF_DAY) to trigger.get(Calendar.MINUTE))
    }

    @Test
    fun debugTitleTapShowsTheThemeSwitch() {
        showPage()
        // Tapping the title reveals the theme switch. Choosing Dark stores the theme through the
        // app preferences without calling any navigation callback.
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Dark").performClick()
        waitUntil { preferences.getAppTheme() == AppTheme.DARK }
        assertTrue(opened.isEmpty())
    }
}
