/*
 * Fills the fields of BreezeApplication and MainActivity from shared component members and builds
 * the two start view models. The inject functions only assign fields, so they must run before
 * those fields are read. The view-model entries ignore the saved state handle and build new use
 * cases around shared stores on each call.
 */
package com.jalnenex.breeze.graph

import app.mood.usecase.ResetPreferencesUseCase
import app.usecase.IsLoggedInUseCase
import com.jalnenex.breeze.BreezeApplication
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.MainActivity
import com.jalnenex.breeze.MainActivityViewModel
import com.jalnenex.breeze.main.presentation.MainPageViewModel
import mood.usecase.MoodReadUseCase
import mood.usecase.MoodResetUseCase

/**
 * The start of the app in the object graph: the application's and the main activity's fields, and
 * the view models of the start (main activity, main page).
 */
internal fun DaggerAppComponent.injectApplication(application: BreezeApplication) {
    application.startSessionAnalytics = sessionStartTracker
    application.activityProvider = activityProvider
    application.userPreferences = userPreferences
}

/**
 * Only the theme store is set; it is the same appThemeStore that MainPageViewModel takes.
 */
internal fun DaggerAppComponent.injectMainActivity(activity: MainActivity) {
    activity.themeManager = appThemeStore
}

/**
 * The mood read and reset use cases wrap one moodPreferences, which the view model also gets
 * directly.
 */
internal fun DaggerAppComponent.startViewModels(): ViewModels = mapOf(
    MainActivityViewModel::class.java to { _ ->
        MainActivityViewModel(reminderAnalyticsLogger, appPreferences, tokenRefreshUseCase)
    },
    MainPageViewModel::class.java to { _ ->
        MainPageViewModel(
            appPreferences, MoodReadUseCase(moodPreferences), MoodResetUseCase(moodPreferences),
            ResetPreferencesUseCase(moodStore), appThemeStore, tabTracker, moodPreferences,
            getRecommendedTestUseCase, remoteConfig, rateAppUseCase(), rateTracker, rateAppEligibility(),
            sendDailyTaskBroadcastUseCase(), IsLoggedInUseCase(userPreferences), syncWithAmplifyUseCase,
            purchaseSubscriptionUseCase(),
        )
    },
)
