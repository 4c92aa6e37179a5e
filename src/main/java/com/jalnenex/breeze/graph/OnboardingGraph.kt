package com.jalnenex.breeze.graph

import app.home.usecase.GetDailyMotivationUseCase
import app.home.usecase.GetTodayMoodsUseCase
import app.onboarding.usecase.GetAuthDataUseCase
import app.onboarding.usecase.GetFunnelDataUseCase
import app.onboarding.usecase.NegatedRemoteFlagUseCase
import app.onboarding.usecase.RemoteFlagUseCase
import app.onboarding.usecase.SaveChildhoodTraumaTestResult
import app.onboarding.usecase.SaveUserNameUseCase
import app.reminder.IsNotificationEnabledUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.reminder.TestReminderRescheduler
import app.startup.FetchRemoteConfigUseCase
import app.startup.LoadStartupDataUseCase
import app.usecase.ClearFlagUseCase
import app.usecase.SetFlagUseCase
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.onboarding.presentation.animated.ObAnimatedViewModel
import com.jalnenex.breeze.onboarding.presentation.user.UserNameViewModel
import com.jalnenex.breeze.presentation.splash.SplashViewModel
import com.jalnenex.breeze.tutorial.presentation.TutorialViewModel
import funnel.FunnelViewModel
import startup.NeedEnterPasscodeUseCase
import startup.NeedShowFunnelUseCase
import startup.NeedShowObUseCase
import user.GetUserNameUseCase

/**
 * The onboarding part of the object graph: the animated onboarding, the funnel, the user name page
 * and the app tutorial, and the start checks that the splash asks.
 *
 * Needs from other parts: appPreferences, userPreferences, activityProvider (CoreGraph); remoteConfig,
 * funnelAnalyticsLogger, sessionProvider (AnalyticsGraph); authSession (AccountGraph); testsRepository
 * (TestsGraph); the purchase providers (PurchaseGraph); feelingRepository, userMoodRepository,
 * getUserMoodsGroupedUseCase (MoodGraph); courseRepository (CoursesGraph); dashboardPreferences,
 * motivationRepository, getDailyTasksUseCase (HomeGraph); reminderPreferences, sessionWriter
 * (SettingsGraph).
 */
internal fun DaggerAppComponent.needShowObUseCase() = NeedShowObUseCase(appPreferences)

internal fun DaggerAppComponent.needShowFunnelUseCase() = NeedShowFunnelUseCase(appPreferences)

internal fun DaggerAppComponent.needEnterPasscodeUseCase() = NeedEnterPasscodeUseCase(appPreferences)

private fun DaggerAppComponent.openNotificationSettingsUseCase() =
    OpenNotificationSettingsUseCase(application, activityProvider)

/** The funnel's view model for a source (FunnelViewModel.provideFactory takes it). */
internal val DaggerAppComponent.funnelViewModelFactory: FunnelViewModel.AssistedFactory
    get() = object : FunnelViewModel.AssistedFactory {
        override fun create(source: String) = FunnelViewModel(
            source,
            GetFunnelDataUseCase(GetAuthDataUseCase(authSession)),
            openNotificationSettingsUseCase(),
            SetFlagUseCase(appPreferences),
            SaveChildhoodTraumaTestResult(testsRepository),
            funnelAnalyticsLogger,
            IsNotificationEnabledUseCase(application),
        )
    }

internal fun DaggerAppComponent.onboardingViewModels(): ViewModels = mapOf(
    ObAnimatedViewModel::class.java to { _ ->
        ObAnimatedViewModel(
            purchaseAnalytics,
            makePurchaseUseCase(),
            getGeneralProductUseCase(),
            getBillingStateUseCase(),
            ClearFlagUseCase(appPreferences),
            purchaseSubscriptionUseCase(),
            openNotificationSettingsUseCase(),
            SetFlagUseCase(appPreferences),
            NegatedRemoteFlagUseCase(remoteConfig),
            RemoteFlagUseCase(remoteConfig),
        )
    },
    // The funnel route has no arguments: its source is "ob" unless the entry carries one.
    FunnelViewModel::class.java to { handle -> funnelViewModelFactory.create(handle["source"] ?: "ob") },
    UserNameViewModel::class.java to { _ ->
        UserNameViewModel(GetUserNameUseCase(userPreferences), SaveUserNameUseCase(userPreferences))
    },
    TutorialViewModel::class.java to { _ -> TutorialViewModel() },
    SplashViewModel::class.java to { _ ->
        SplashViewModel(
            LoadStartupDataUseCase(feelingRepository, testsRepository, courseRepository),
            getUserMoodsGroupedUseCase,
            GetTodayMoodsUseCase(userMoodRepository, dashboardPreferences),
            GetDailyMotivationUseCase(motivationRepository),
            needShowObUseCase(),
            needShowFunnelUseCase(),
            needEnterPasscodeUseCase(),
            TestReminderRescheduler(reminderPreferences, sessionProvider, sessionWriter),
            FetchRemoteConfigUseCase(remoteConfig),
            getDailyTasksUseCase,
            remoteConfig,
        )
    },
)
