/*
 * Shared helpers for the settings and reminder tests. One builds a SettingsViewModel with real use
 * cases over the given application; the other spins the main looper until a condition holds. Each
 * call to settingsViewModel makes new preference, scheduler, tracker and analytics objects. View
 * models from separate calls therefore share only what is stored through the application context.
 */
package app.settings

import android.app.Application
import android.os.Looper
import app.analytics5.LoggingAnalytics
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.ReminderPreferences
import app.prefs.UserPreferences
import app.prefs.flags.AppFlagReader
import app.rate.RateManager
import app.rate2.RateTracker
import app.rate3.RateAppUseCase
import app.reminder.GetReminderTimeUseCase
import app.reminder.IsNotificationEnabledUseCase
import app.reminder.IsReminderEnabledUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.reminder.SetReminderTimeUseCase
import app.reminder.ToggleReminderUseCase
import app.reminders.AlarmScheduler
import app.share.ShareTextUseCase
import app.usecase.CheckSettingUseCase
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import app.usecase.SetAppThemeUseCase
import com.jalnenex.breeze.CurrentActivityTracker
import com.jalnenex.breeze.settings.presentation.SettingsViewModel
import org.robolectric.Shadows.shadowOf
import app.analytics9.AnalyticsTracker as SettingsAnalyticsTracker

/** The settings view model with the collaborators that the settings graph gives it. */
internal fun settingsViewModel(context: Application): SettingsViewModel {
    val preferences = AppPreferences(context, AppThemeStore())
    val reminders = ReminderPreferences(context)
    val scheduler = AlarmScheduler(context)
    // One activity tracker is passed to the share, rate and notification-settings use cases, so
    // all three see the same current activity.
    val activities = CurrentActivityTracker()
    // One logging analytics object feeds both the rate tracker and the settings tracker.
    val analytics = LoggingAnalytics()
    return SettingsViewModel(
        context, SetAppThemeUseCase(preferences), AppFlagReader(preferences),
        ShareTextUseCase(activities, SendDailyTaskBroadcastUseCase(context)),
        RateAppUseCase(RateManager(context, activities), preferences), CheckSettingUseCase(preferences),
        GetReminderTimeUseCase(reminders), SetReminderTimeUseCase(reminders, scheduler),
        IsReminderEnabledUseCase(reminders), ToggleReminderUseCase(reminders, scheduler),
        IsNotificationEnabledUseCase(context), OpenNotificationSettingsUseCase(context, activities),
        RateTracker(analytics), SettingsAnalyticsTracker(analytics), IsLoggedInUseCase(UserPreferences(context)),
    )
}

/** Runs the main looper until [condition] holds; the use cases finish on background threads. */
internal fun waitUntil(condition: () -> Boolean) {
    // Five-second limit; past it, check throws IllegalStateException with the message timed out,
    // failing the calling test.
    val end = System.currentTimeMillis() + 5_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Idling runs whatever background work has posted to the main thread, and the 5 ms sleep
        // gives that work time between checks.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
