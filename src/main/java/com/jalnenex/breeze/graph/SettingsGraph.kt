/*
 * Supplies the reminder store, alarm scheduler and session writer that settings, the two broadcast
 * receivers and other graph files share, fills those receivers, and builds the settings and
 * passcode view models. reminderPreferences and alarmScheduler are built once through single.
 * sessionWriter is built again on each read, always around the one alarmScheduler. The view-model
 * lambdas ignore the saved state handle and build their use cases anew on each call.
 */
package com.jalnenex.breeze.graph

import analytics2.AnalyticsTracker
import app.activity.ActivityProvider
import app.analytics5.LoggingAnalytics
import app.di2.AppModule
import app.di2.PreferencesModule
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.ReminderPreferences
import app.prefs.UserPreferences
import app.prefs.flags.AppFlagReader
import app.prefs.flags.AppFlagWriter
import app.prefs.flags.KeyedFlagReader
import app.prefs.flags.KeyedFlagWriter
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
import app.result.SessionProvider
import app.session.SessionStore
import app.session.SessionWriter
import app.share.ShareTextUseCase
import app.usecase.CheckSettingUseCase
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import app.usecase.SetAppThemeUseCase
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.passcode.presentation.PassCodeViewModel
import com.jalnenex.breeze.receivers.AlarmReceiver
import com.jalnenex.breeze.receivers.BootReceiver
import com.jalnenex.breeze.settings.presentation.SettingsViewModel
import app.analytics9.AnalyticsTracker as SettingsAnalyticsTracker

/**
 * The settings part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 */

/** The reminder preferences (daily reminder on/off and time, check-up reminders). */
internal val DaggerAppComponent.reminderPreferences: SessionStore
    get() = single(SessionStore::class) { PreferencesModule().bindOnboardingPrefs(ReminderPreferences(application)) }

/**
 * Keyed by AlarmScheduler::class, so BootReceiver and every writer that sessionWriter returns get
 * this one instance built from the application.
 */
internal val DaggerAppComponent.alarmScheduler: AlarmScheduler
    get() = single(AlarmScheduler::class) { AlarmScheduler(application) }

/**
 * Not wrapped in single: each read calls AppModule().bindSessionWriter again, passing the shared
 * alarmScheduler.
 */
internal val DaggerAppComponent.sessionWriter: SessionWriter
    get() = AppModule().bindSessionWriter(alarmScheduler)

// The objects below are shared with other parts of the app; the key (their class) makes every
// graph file that asks for one get the same instance.






/**
 * Fills AlarmReceiver's fields; DaggerAppComponent's override of
 * di.AlarmReceiverEntryPoint.injectAlarmReceiver calls it.
 */
internal fun DaggerAppComponent.fillAlarmReceiver(receiver: AlarmReceiver) {
    // The receiver gets the same reminder store instance that the settings use cases read and
    // write.
    receiver.reminderPreferences = reminderPreferences
}

/**
 * Fills BootReceiver's fields; DaggerAppComponent's override of
 * di.BootReceiverEntryPoint.injectBootReceiver calls it.
 */
internal fun DaggerAppComponent.fillBootReceiver(receiver: BootReceiver) {
    // BootReceiver takes both the reminder store and the scheduler, the same single instances that
    // sessionWriter and the settings view model reach.
    receiver.reminderPreferences = reminderPreferences
    receiver.alarmHelper = alarmScheduler
}

/**
 * Both entries ignore the saved state handle. In SettingsViewModel every reminder use case takes
 * reminderPreferences; the setter and the toggle take sessionWriter as well, the getters only the
 * store. PassCodeViewModel saves the code, checks it and sets the enabled flag through three
 * wrappers over appPreferences, the same store AppFlagReader reads for the settings page.
 */
internal fun DaggerAppComponent.settingsViewModels(): ViewModels = mapOf(
    SettingsViewModel::class.java to { _ ->
        SettingsViewModel(
            context = application,
            changeAppThemeUseCase = SetAppThemeUseCase(appPreferences),
            getPassCodeEnabledStatusUseCase = AppFlagReader(appPreferences),
            shareTextUseCase = ShareTextUseCase(activityProvider, SendDailyTaskBroadcastUseCase(application)),
            rateAppUseCase = RateAppUseCase(rateRequester, appPreferences),
            hasPurchaseUseCase = CheckSettingUseCase(appPreferences),
            getReminderTimeUseCase = GetReminderTimeUseCase(reminderPreferences),
            setReminderTimeUseCase = SetReminderTimeUseCase(reminderPreferences, sessionWriter),
            getReminderEnabledUseCase = IsReminderEnabledUseCase(reminderPreferences),
            enableReminderUseCase = ToggleReminderUseCase(reminderPreferences, sessionWriter),
            getNotificationEnabledUseCase = IsNotificationEnabledUseCase(application),
            openNotificationSettingsUseCase = OpenNotificationSettingsUseCase(application, activityProvider),
            rateAnalyticsHelper = RateTracker(analyticsTracker),
            settingsAnalyticsHelper = SettingsAnalyticsTracker(analyticsTracker),
            checkIsAuthorizedUseCase = IsLoggedInUseCase(userPreferences),
        )
    },
    PassCodeViewModel::class.java to { _ ->
        PassCodeViewModel(
            savePassCodeUseCase = KeyedFlagWriter(appPreferences),
            checkPassCodeCorrectUseCase = KeyedFlagReader(appPreferences),
            setPassCodeEnabledUseCase = AppFlagWriter(appPreferences),
        )
    },
)
