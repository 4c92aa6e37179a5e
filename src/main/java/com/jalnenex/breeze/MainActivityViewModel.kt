/*
 * Holds the reminder-pending flag for the activity and forwards notification-open steps and
 * token-refresh checks to injected helpers. The flag lives only in memory and is lost when the
 * view model is cleared. On creation it clears the pending-setup preference if set.
 */
package com.jalnenex.breeze

import android.annotation.SuppressLint
import account.usecase.TokenRefreshUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsLogger
import kotlinx.coroutines.launch
import prefs.AppPreferences

@SuppressLint("StaticFieldLeak")
class MainActivityViewModel(
    private val reminderAnalyticsHelper: AnalyticsLogger,
    private val preferences: AppPreferences,
    private val tokenRefreshUseCase: TokenRefreshUseCase
) : ViewModel() {

    private var reminderPending = false

    init {
        // Runs once for each view model instance.
        viewModelScope.launch {
            if (preferences.getIsPendingSetup()) {
                preferences.setIsPendingSetup(false)
            }
        }
    }

    /**
     * Check token expiration
     */
    fun checkTokenExpiration() {
        viewModelScope.launch {
            // Launched in viewModelScope, so it is cancelled if the view model is cleared
            // mid-refresh.
            tokenRefreshUseCase(Unit)
        }
    }

    fun setReminderPending() {
        reminderPending = true
    }

    fun getReminderPending() = reminderPending

    fun logNotificationOpened(id: Int) {
        reminderAnalyticsHelper.logStep(id)
    }
}
