/*
 * Wires the dashboard and share screens. The daily-tasks repository is shared by the keyed
 * GetDailyTasksUseCase and by the update use cases built for each dashboard, so tasks the
 * dashboard updates are read back from that repository. Tips come from a database whose builder
 * takes two deferred providers, and the dashboard reads them through tipRepository. Moods and tips
 * both use the one keyed dashboardPreferences store.
 */
package com.jalnenex.breeze.graph

import app.courses.usecase.GetRecommendedCourseUseCase
import app.dashboard.DashboardPreferences
import app.di2.PreferencesModule
import app.di3.RepositoryModule
import app.di3.TipsDbModule
import app.home.usecase.GetAchievementsUseCase
import app.home.usecase.GetDailyMotivationUseCase
import app.home.usecase.GetDailyTipUseCase
import app.home.usecase.GetMoodChartDataUseCase
import app.home.usecase.GetTodayMoodsUseCase
import app.motivation.repository.MotivationRepository
import app.motivation.repository.MotivationRepositoryImp
import app.schedule.data.ScheduleRepository
import app.schedule.data.TipRepository
import app.share.ShareTextUseCase
import app.sharing.ShareDataUseCase
import app.tasks.DailyTasksRepositoryImp
import app.tasks.TasksRepository
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.home.presentation.main.DashboardViewModel
import com.jalnenex.breeze.sharing.presentation.ShareViewModel
import com.jalnenex.breeze.tips_data.database.TipsDatabase
import dailytasks.GetDailyTasksUseCase
import dailytasks.UpdateDailyTasksUseCase
import dailytasks.usecase.UpdateDailyTasksWereLoggedUseCase
import javax.inject.Provider
import recommendation.data.TipsDataSource

/**
 * The home part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models (DashboardViewModel, ShareViewModel).
 *
 * Needs from other parts: `userMoodRepository` (mood), `activityProvider`, `pathProvider` (CoreGraph), `getTestsUseCase2`,
 * `getRecommendedTestUseCase` (tests), `courseRepository` (courses), `placementAnalytics`,
 * `settingsAnalyticsTracker`, `completionTracker` (analytics). The start calls
 * `getDailyTasksUseCase` (SplashViewModel: today's tasks are made before the dashboard opens).
 */
internal val DaggerAppComponent.tasksRepository: TasksRepository
    get() = single(DailyTasksRepositoryImp::class) { DailyTasksRepositoryImp(application) }

/**
 * Kept under its class key, so each caller reads this one instance; it builds its own
 * GetRecommendedCourseUseCase on courseRepository.
 */
internal val DaggerAppComponent.getDailyTasksUseCase: GetDailyTasksUseCase
    get() = single(GetDailyTasksUseCase::class) {
        GetDailyTasksUseCase(
            tasksRepository, getRecommendedTestUseCase, GetRecommendedCourseUseCase(courseRepository), pathProvider,
        )
    }

internal val DaggerAppComponent.tipsDatabase: TipsDatabase
    get() = single(TipsDatabase::class) {
        // Both arguments are Provider lambdas, so nothing inside them runs until get() is called.
        // The second one reads tipsDatabase through this same getter at the time get() is called.
        TipsDbModule.provideAppDb(
            application,
            Provider { RepositoryModule.bindDataSource(TipsDataSource(application)) },
            Provider { TipsDbModule.provideTipDao(tipsDatabase) },
        )
    }

/**
 * Keyed by the concrete ScheduleRepository and returned as TipRepository after
 * RepositoryModule.bindDatabaseTest; it takes a dao from the keyed tipsDatabase.
 */
internal val DaggerAppComponent.tipRepository: TipRepository
    get() = single(ScheduleRepository::class) {
        RepositoryModule.bindDatabaseTest(ScheduleRepository(TipsDbModule.provideTipDao(tipsDatabase)))
    }

/**
 * The key is the concrete app.prefs.DashboardPreferences, while the value is returned as
 * app.dashboard.DashboardPreferences after bindLocalePrefs; GetTodayMoodsUseCase and
 * GetDailyTipUseCase both read it.
 */
internal val DaggerAppComponent.dashboardPreferences: DashboardPreferences
    get() = single(app.prefs.DashboardPreferences::class) {
        PreferencesModule().bindLocalePrefs(app.prefs.DashboardPreferences(application))
    }

internal val DaggerAppComponent.motivationRepository: MotivationRepository
    get() = single(MotivationRepositoryImp::class) { MotivationRepositoryImp(application) }

/** Loads the tests once for the app's life (it starts in its constructor). */
private val DaggerAppComponent.getAchievementsUseCase: GetAchievementsUseCase
    get() = single(GetAchievementsUseCase::class) { GetAchievementsUseCase(getTestsUseCase2, pathProvider) }

/**
 * Each builder ignores its SavedStateHandle. ShareTextUseCase and ShareViewModel each get a new
 * SendDailyTaskBroadcastUseCase, while the mood repository, tasks repository and trackers are
 * keyed instances.
 */
internal fun DaggerAppComponent.homeViewModels(): ViewModels = mapOf(
    DashboardViewModel::class.java to { _ ->
        DashboardViewModel(
            application,
            GetTodayMoodsUseCase(userMoodRepository, dashboardPreferences),
            GetDailyMotivationUseCase(motivationRepository),
            getAchievementsUseCase,
            GetMoodChartDataUseCase(userMoodRepository),
            GetDailyTipUseCase(tipRepository, dashboardPreferences),
            placementAnalytics,
            getDailyTasksUseCase,
            UpdateDailyTasksUseCase(tasksRepository),
            ShareTextUseCase(activityProvider, SendDailyTaskBroadcastUseCase(application)),
            settingsAnalyticsTracker,
            completionTracker,
            UpdateDailyTasksWereLoggedUseCase(tasksRepository),
        )
    },
    ShareViewModel::class.java to { _ ->
        ShareViewModel(
            ShareDataUseCase(application, activityProvider),
            application,
            SendDailyTaskBroadcastUseCase(application),
        )
    },
)
