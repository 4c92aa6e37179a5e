/*
 * Holds the settings screen's state in flows and passes user actions on to use cases. On
 * construction, checkSettings starts separate coroutines that read the passcode, purchase,
 * reminder and login state; a result with no value falls back to false or to a default time.
 * Reminder actions write through a use case and then run checkReminder again, so the flows show
 * the stored values. reminderActive is derived from the notification and reminder flags and is
 * true only when both are. Sharing, theme changes and analytics calls go straight to their use
 * cases.
 */
package com.jalnenex.breeze.settings.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.Logger
import app.prefs.flags.AppFlagReader
import app.rate2.RateTracker
import app.rate3.RateAppUseCase
import app.reminder.GetReminderTimeUseCase
import app.reminder.IsNotificationEnabledUseCase
import app.reminder.IsReminderEnabledUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.reminder.SetReminderTimeUseCase
import app.reminder.ToggleReminderUseCase
import app.analytics9.AnalyticsTracker
import app.resources.TimeOfDay
import app.resources.toTimeOfDay
import app.result.getOrDefault
import app.result.getOrNull
import app.share.ShareTextUseCase
import app.usecase.CheckSettingUseCase
import app.usecase.IsLoggedInUseCase
import app.usecase.SetAppThemeUseCase
import com.jalnenex.breeze.core.preferences.AppTheme
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The lint warning about a ViewModel holding a Context is suppressed; the context is only read for
 * its package name in onShareClick.
 */
@SuppressLint("StaticFieldLeak")
class SettingsViewModel(
    private val context: Context,
    private val changeAppThemeUseCase: SetAppThemeUseCase,
    private val getPassCodeEnabledStatusUseCase: AppFlagReader,
    private val shareTextUseCase: ShareTextUseCase,
    private val rateAppUseCase: RateAppUseCase,
    private val hasPurchaseUseCase: CheckSettingUseCase,
    private val getReminderTimeUseCase: GetReminderTimeUseCase,
    private val setReminderTimeUseCase: SetReminderTimeUseCase,
    private val getReminderEnabledUseCase: IsReminderEnabledUseCase,
    private val enableReminderUseCase: ToggleReminderUseCase,
    private val getNotificationEnabledUseCase: IsNotificationEnabledUseCase,
    private val openNotificationSettingsUseCase: OpenNotificationSettingsUseCase,
    private val rateAnalyticsHelper: RateTracker,
    private val settingsAnalyticsHelper: AnalyticsTracker,
    private val checkIsAuthorizedUseCase: IsLoggedInUseCase,
) : ViewModel() {

    private val _passCodeEnabledStatus = MutableStateFlow(false)

    // False until checkSettings has read the purchase status.
    private val _hasPurchase = MutableStateFlow(false)

    /**
     * Holds 0:00 until checkReminder replaces it with the stored time or TimeOfDay.default().
     */
    private val _reminderTime = MutableStateFlow<TimeOfDay>(TimeOfDay(0, 0))

    private val _reminderEnabled = MutableStateFlow(false)

    private val _notificationEnabled = MutableStateFlow(false)

    /**
     * Both sources are StateFlows with initial values, so this emits at once and again on every
     * change to either. For example, notifications false and reminder true gives false.
     */
    private val _reminderActive = combine(_notificationEnabled, _reminderEnabled) { notificationEnabled, reminder ->
        Logger.log("Notification: $notificationEnabled, reminder: $reminder")
        notificationEnabled && reminder
    }

    private val _sentNotificationShown = MutableStateFlow(false)

    private val _authorized = MutableStateFlow<Boolean>(false)

    val purchaseStatus: MutableStateFlow<Boolean> = _hasPurchase

    val passCodeEnabled: MutableStateFlow<Boolean> = _passCodeEnabledStatus

    val reminderActive: Flow<Boolean> = _reminderActive

    val reminderTime: MutableStateFlow<TimeOfDay> = _reminderTime

    val sentNotificationShown: MutableStateFlow<Boolean> = _sentNotificationShown

    val authorized: StateFlow<Boolean> = _authorized

    /**
     * checkSettings reads the login state in the background along with the other settings.
     */
    init {
        checkSettings()
    }

    private suspend fun checkAuthorizationStatus() {
            // Both a missing result and a null value become false.
            _authorized.value = checkIsAuthorizedUseCase.invoke(Unit)
                .getOrNull()
                ?: false
    }

    private suspend fun checkPassCodeStatus() {
        _passCodeEnabledStatus.value = getPassCodeEnabledStatusUseCase(Unit)
            .getOrDefault(false)
    }

    private suspend fun checkPurchaseStatus() {
        _hasPurchase.value = hasPurchaseUseCase(Unit)
            .getOrDefault(false)
    }

    private suspend fun checkReminder() {
        // The notification flag is written before the reminder flag, so reminderActive can briefly
        // emit a mixed pair while the second read is still running.
        _notificationEnabled.value = getNotificationEnabledUseCase("Reminders").getOrDefault(false)
        _reminderEnabled.value = getReminderEnabledUseCase(Unit).getOrDefault(false)

        _reminderTime.value = getReminderTimeUseCase(Unit)
            .getOrNull()
            ?.toTimeOfDay()
            ?: TimeOfDay.default()
    }

    /**
     * The four launches run concurrently with no set order, so a slow check does not hold up the
     * others. Because the method is public, callers can run it again to re-read every setting.
     */
    fun checkSettings() {
        viewModelScope.launch {
            checkPassCodeStatus()
        }
        viewModelScope.launch {
            checkPurchaseStatus()
        }
        viewModelScope.launch {
            checkReminder()
        }
        viewModelScope.launch {
            checkAuthorizationStatus()
        }

    }

    fun trackRatingPrompt() {
        settingsAnalyticsHelper.trackStart()
    }

    fun trackNotificationToggle(enabled: Boolean) {
        settingsAnalyticsHelper.trackSwitch(enabled)
    }

    fun trackPasscodeChange() {
        settingsAnalyticsHelper.trackPasscodeChange()
    }

    /**
     * Analytics is recorded before the branch, so it is logged even when the requested value is
     * not applied. This reads the cached notification flag, which can be stale until checkReminder
     * runs again.
     */
    fun onReminderToggle(enabled: Boolean) {
        settingsAnalyticsHelper.trackConsent(enabled)
        viewModelScope.launch {
            if (!_notificationEnabled.value) {
                // When notifications are off, the requested value is dropped and only the system
                // notification settings are opened.
                openNotificationSettingsUseCase("Reminders")
            } else {
                enableReminderUseCase(enabled)
                checkReminder()
            }
        }
    }

    fun onSetTimeClick(date: Date) {
        viewModelScope.launch {
            // The stored time is read before it is overwritten, so analytics gets both the old and
            // the new time. If no stored time exists, the current moment is used instead.
            val currentTime = getReminderTimeUseCase(Unit).getOrDefault(Date())
            settingsAnalyticsHelper.trackTimeRange(currentTime,date)
            setReminderTimeUseCase(date)
            checkReminder()
        }
    }

    fun onShareClick() {
        settingsAnalyticsHelper.trackSource("settings")
        // Builds the store link with the package name as the id query parameter. For a package
        // named x, the result is the details URL followed by ?id=x.
        val uri = Uri.parse("http://play.google.com/store/apps/details")
            .buildUpon()
            .appendQueryParameter("id", context.packageName)
        viewModelScope.launch {
            Logger.log("Share link to $uri")
            shareTextUseCase(uri.toString())
        }
    }

    /**
     * Each theme call only launches the use case, and nothing in this class records the chosen
     * theme.
     */
    fun setDarkTheme() {
        viewModelScope.launch {
            changeAppThemeUseCase(AppTheme.DARK)
        }
    }

    fun setLightTheme() {
        viewModelScope.launch {
            changeAppThemeUseCase(AppTheme.LIGHT)
        }
    }

    /**
     * The flag stays true for 2000 ms. Overlapping calls are not merged: with calls at 0 ms and
     * 1500 ms, the first coroutine resets the flag to false at 2000 ms, not 3500 ms.
     */
    fun showSentNotification() {
        viewModelScope.launch {
            _sentNotificationShown.value = true
            delay(2000)
            _sentNotificationShown.value = false
        }

    }
}
