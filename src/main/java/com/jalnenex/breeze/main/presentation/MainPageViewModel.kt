/*
 * Holds the main page's UI state: a tutorial popup flag, a dark-theme flag derived from the theme
 * manager, a self-clearing error toast and a first-card flag read from app preferences, while
 * rate-app behaviour comes from RateViewModel. Construction launches one coroutine that
 * initialises purchasing and the recommended test, then syncs only when the user is authorised.
 * The view calls onViewCreated to show its toast once and to decide whether the tutorial popup
 * appears. Popup and first-card completion are written back through use cases on viewModelScope.
 */
package com.jalnenex.breeze.main.presentation

import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import app.analytics.TabTracker
import androidx.lifecycle.viewModelScope
import com.jalnenex.breeze.core.preferences.AppTheme
import app.mood.usecase.ResetPreferencesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.error2.AppError
import app.error2.NoError
import mood.MoodPreferences
import preferences.AppPreferences
import purchase.usecase.PurchaseSubscriptionUseCase
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase
import app.rate2.RateTracker
import insights.usecase.GetRecommendedTestUseCase
import config.RemoteConfig
import app.result.getOrDefault
import app.account.sync.SyncWithAmplifyUseCase
import com.jalnenex.breeze.core.preferences.AppThemeManager as ThemeManager
import mood.usecase.MoodReadUseCase
import mood.usecase.MoodResetUseCase
import rate.presentation.RateViewModel

class MainPageViewModel(
    private val appPreferences: AppPreferences,
    private val needShowTutorialUseCase: MoodReadUseCase,
    private val dontShowTutorialUseCase: MoodResetUseCase,
    private val dontShowFirstCardUseCase: ResetPreferencesUseCase,
    private val themeManager: ThemeManager,
    private val analyticsHelper: TabTracker,
    private val moodPreferences: MoodPreferences,
    private val initRecommendedTestUseCase: GetRecommendedTestUseCase,
    remoteConfig: RemoteConfig,
    rateAppUseCase: RateAppUseCase,
    rateAnalyticsHelper: RateTracker,
    needRateAppUseCase: RateAppEligibility,
    notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase,
    private val checkIsAuthorizedUseCase: IsLoggedInUseCase,
    private val syncWithAmplifyUseCase: SyncWithAmplifyUseCase,
    initPurchaserUseCase: PurchaseSubscriptionUseCase
) : RateViewModel(
    rateAppUseCase, appPreferences, rateAnalyticsHelper, needRateAppUseCase, remoteConfig,
    notifyDailyTaskCompletedUseCase
) {

    val tutorialPopupVisible = MutableStateFlow(false)

    /**
     * Emits true only for AppTheme.DARK; every other theme maps to false.
     */
    val isDarkTheme: Flow<Boolean> = themeManager.observeTheme().map { theme ->
        theme == AppTheme.DARK
    }

    /**
     * NoError means no toast is visible; showToast sets an error and puts NoError back afterwards.
     */
    val toast = MutableStateFlow<AppError>(NoError())
    private var toastJob: Job? = null
    /**
     * Read once at construction; only refreshFirstCardShown updates it afterwards, so
     * firstCardFlowComplete alone does not change what observers see.
     */
    val firstCardShown = MutableStateFlow(readFirstCardShown())

    // The toast passed to onViewCreated is shown only once per view model.
    private var toastShown = false

    /**
     * Read-modify-write on the stored count, so a count of 3 becomes 4.
     */
    fun incrementMoodCount() {
        val newCount = moodPreferences.getMoodCount() + 1
        moodPreferences.setMoodCount(newCount)
    }

    fun onTabSelected(tabName: String) {
        analyticsHelper.trackTabSelected(tabName)
    }

    private fun readFirstCardShown() = appPreferences.isFirstCardShown()

    init {
        // The three calls run in sequence in one coroutine, so the sync starts only after both
        // initialisations return.
        viewModelScope.launch {
            initPurchaserUseCase(Unit)
            initRecommendedTestUseCase(Unit)
            if (isAuthorized()) {
                syncWithAmplifyUseCase(Unit)
            }
        }
    }

    suspend fun isAuthorized(): Boolean {
        // False is the default, so a missing answer counts as not authorised.
        return checkIsAuthorizedUseCase(Unit).getOrDefault(false)
    }

    fun onTutorialPopupShowed() {
        viewModelScope.launch {
            dontShowTutorialUseCase(Unit)
        }
    }

    fun firstCardFlowComplete() {
        viewModelScope.launch {
            dontShowFirstCardUseCase(Unit)
        }
    }

    fun dismissTutorialPopup() {
        tutorialPopupVisible.value = false
    }

    fun onViewCreated(toastMessage: AppError) {
        if (!toastShown) {
            toastShown = true
            showToast(toastMessage)
        }

        viewModelScope.launch {
            // True is the default, so the popup is shown when the read yields no value.
            val shouldShow = needShowTutorialUseCase(Unit).getOrDefault(true)
            tutorialPopupVisible.value = shouldShow
        }
    }

    fun showToast(message: AppError) {
        // Messages for which isError is false are ignored and leave any current toast alone.
        if (message.isError()) {
            // Cancelling the earlier job stops its pending reset from clearing the new message
            // early, so each new error stays for a full two seconds.
            toastJob?.cancel()
            toastJob = viewModelScope.launch {
                toast.value = message
                // Hides the toast again after two seconds.
                delay(2000)
                toast.value = NoError()
            }
        }
    }

    fun onTabOpened(tab: String) {
        analyticsHelper.trackTabOpened(tab)
    }

    /**
     * Re-reads preferences, for example after the write started by firstCardFlowComplete has
     * finished.
     */
    fun refreshFirstCardShown() { firstCardShown.value = readFirstCardShown() }
}
