/*
 * Builds the tests database, DAO, form service and repository once each through single, and
 * derives from that repository the use cases and assisted view-model factories of the quiz,
 * insight, test list, test info and result pages. Data runs from testsDatabase to testDao to
 * LocalTestsDataSource to DefaultTestsRepository, with testSubmissionRepository for mistake
 * reports. The view-model map stays empty because each page passes an id; testsPageEntryPoint and
 * the factory properties, which ViewModelEntryPointGraph forwards, create view models on demand
 * with fresh use cases around the shared objects.
 */
package com.jalnenex.breeze.graph

import analytics2.AnalyticsTracker
import android.app.Activity
import app.analytics.offer.OfferTracker
import app.analytics5.LoggingAnalytics
import app.courses.ChildhoodTraumaRepository
import app.courses.DefaultTestsRepository
import app.di2.AppModule
import app.di2.PreferencesModule
import app.di3.NetworkModule
import app.di3.TestsDatabaseModule
import app.insights.testspage.TestsPageEntryPoint
import app.insights.testspage.TestsPageViewModel
import app.prefs.AppThemeStore
import app.prefs.ReminderPreferences
import app.prefs.TestTipPreferences
import app.reminder.TestReminderUpdater
import app.reminders.AlarmScheduler
import app.tests.dao.TestDao
import app.usecase.CheckSettingUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.core.preferences.AppPreferences
import com.jalnenex.breeze.testsdata.database.TestsDatabase
import insights.ui.InsightInfoViewModel
import insights.usecase.GetCheckUpTestsUseCase
import insights.usecase.GetRecommendedTestUseCase
import insights.usecase.GetResultsUseCase
import insights.usecase.GetTestByIdUseCase
import insights.usecase.GetTestDetailUseCase
import insights.usecase.GetTestsAndCategoriesUseCase
import insights.usecase.GetTestsForCategoryUseCase
import insights.usecase.GetTestsUseCase
import insights.usecase.GetTestsUseCase2
import insights.usecase.GetUserResultUseCase
import insights.usecase.QuizTipUseCase
import insights.usecase.ReportErrorUseCase
import insights.usecase.SaveInsightShowUseCase
import insights.usecase.SaveUserResultsUseCase
import quiz.QuizViewModel
import recommendation.data.LocalTestsDataSource
import recommendation.data.RecommendedTestDataStore
import recommendation.data.TestSubmissionRepository
import storage.PathProvider

/**
 * The tests part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 *
 * Others use: [testsRepository] (the tests database and content: dashboard achievements, onboarding
 * funnel, start-up load), [getRecommendedTestUseCase] (main page), [getTestsUseCase2] (dashboard).
 */
internal val DaggerAppComponent.testsDatabase: TestsDatabase
    get() = single(TestsDatabase::class) { TestsDatabaseModule.provideTestsDatabase(application) }

/**
 * Reads testsDatabase, so the first read of testDao also opens the database; both are reused
 * afterwards.
 */
internal val DaggerAppComponent.testDao: TestDao
    get() = single(TestDao::class) { TestsDatabaseModule.provideTestDao(testsDatabase) }

/**
 * The form service of the quiz's mistake reports, at the forms_base_url setting.
 */
internal val DaggerAppComponent.testSubmissionRepository: TestSubmissionRepository
    get() = single(TestSubmissionRepository::class) {
        // Built inside out: the form URL taken from the application, then the Retrofit client, the
        // API service and the remote data source, all made once at the first read.
        NetworkModule.provideRemoteDataSource(
            NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.getFormUrl(application)))
        )
    }

/**
 * Typed and keyed as ChildhoodTraumaRepository, so the onboarding funnel's
 * SaveChildhoodTraumaTestResult, the start-up load and every use case in this file share this one
 * instance.
 */
internal val DaggerAppComponent.testsRepository: ChildhoodTraumaRepository
    get() = single(ChildhoodTraumaRepository::class) {
        // pathProvider goes both to the local source and to the repository; the local source also
        // reads testDao and a RecommendedTestDataStore made here.
        DefaultTestsRepository(
            LocalTestsDataSource(application, pathProvider, testDao, RecommendedTestDataStore(application)),
            testSubmissionRepository,
            pathProvider,
            appPreferences,
        )
    }

/**
 * Single because the main page view model and every TestsPageViewModel take it as one shared
 * object.
 */
internal val DaggerAppComponent.getRecommendedTestUseCase: GetRecommendedTestUseCase
    get() = single(GetRecommendedTestUseCase::class) { GetRecommendedTestUseCase(testsRepository) }

/**
 * Shared with the dashboard, so it is built once and not per page.
 */
internal val DaggerAppComponent.getTestsUseCase2: GetTestsUseCase2
    get() = single(GetTestsUseCase2::class) { GetTestsUseCase2(testsRepository) }

/**
 * Private to this file and used only by the tests page factory, yet still cached through single.
 */
private val DaggerAppComponent.getTestsAndCategoriesUseCase: GetTestsAndCategoriesUseCase
    get() = single(GetTestsAndCategoriesUseCase::class) { GetTestsAndCategoriesUseCase(testsRepository) }

private val DaggerAppComponent.getCheckUpTestsUseCase: GetCheckUpTestsUseCase
    get() = single(GetCheckUpTestsUseCase::class) { GetCheckUpTestsUseCase(testsRepository) }

/*
 * Shared objects that the tests part takes; each is keyed by its type, so every part gets the same
 * instance whichever graph file builds it first.
 */




private val DaggerAppComponent.testReminderUpdater: TestReminderUpdater
    get() = single(TestReminderUpdater::class) {
        // Built once from a ReminderPreferences and an AlarmScheduler made from the application;
        // every quiz and result view model shares this one updater.
        TestReminderUpdater(
            PreferencesModule().bindOnboardingPrefs(ReminderPreferences(application)),
            AppModule().bindSessionWriter(AlarmScheduler(application)),
        )
    }

/**
 * A new view model per test id with fresh use cases around testsRepository; the tip use case gets
 * TestTipPreferences through bindNotificationPrefs.
 */
private fun DaggerAppComponent.quizViewModel(testId: String) = QuizViewModel(
    testId,
    GetTestByIdUseCase(testsRepository),
    GetTestsUseCase(testsRepository),
    SaveUserResultsUseCase(testsRepository),
    QuizTipUseCase(application, PreferencesModule().bindNotificationPrefs(TestTipPreferences(application))),
    offerTracker,
    ReportErrorUseCase(testsRepository),
    testReminderUpdater,
    SendDailyTaskBroadcastUseCase(application),
)

/**
 * The three ids arrive from the page in this order and pass on unchanged; the five use cases wrap
 * the one repository.
 */
private fun DaggerAppComponent.insightInfoViewModel(insightId: String, testId: String, source: String) =
    InsightInfoViewModel(
        insightId,
        testId,
        source,
        GetTestDetailUseCase(testsRepository),
        GetResultsUseCase(testsRepository),
        GetUserResultUseCase(testsRepository),
        SaveInsightShowUseCase(testsRepository),
        GetTestsForCategoryUseCase(testsRepository),
        offerTracker,
    )

/**
 * The tests' view models are all assisted (their pages pass the test or insight id and take
 * their factories from TestsPageEntryPoint and ViewModelEntryPoint), so none is built from a
 * saved state handle here.
 */
internal fun DaggerAppComponent.testsViewModels(): ViewModels = mapOf()

/**
 * Each call returns a new entry point; its factory builds a TestsPageViewModel per checkUpEnabled
 * value with the shared list, recommended and check-up use cases.
 */
internal fun DaggerAppComponent.testsPageEntryPoint(activity: Activity): TestsPageEntryPoint =
    object : TestsPageEntryPoint {
        override val factory = object : TestsPageViewModel.AssistedFactory {
            override fun create(checkUpEnabled: Boolean) = TestsPageViewModel(
                checkUpEnabled,
                getTestsAndCategoriesUseCase,
                getRecommendedTestUseCase,
                getCheckUpTestsUseCase,
                CheckSettingUseCase(appPreferences),
            )
        }
    }

/**
 * The tests' members of ViewModelEntryPoint (see ViewModelEntryPointGraph.kt).
 */
internal val DaggerAppComponent.quizViewModelFactory: QuizViewModel.AssistedFactory
    get() = object : QuizViewModel.AssistedFactory {
        // Every create call builds a separate QuizViewModel; nothing is cached per testId.
        override fun create(testId: String) = quizViewModel(testId)
    }

internal val DaggerAppComponent.insightInfoViewModelFactory: InsightInfoViewModel.Factory
    get() = object : InsightInfoViewModel.Factory {
        override fun create(insightId: String, testId: String, source: String) =
            insightInfoViewModel(insightId, testId, source)
    }

/*
 * The test info and result pages' factories (ViewModelEntryPoint.testInfoViewModelFactory and
 * testResultViewModelFactory). They take the shared providers of CoreGraph, AnalyticsGraph,
 * PurchaseGraph and SettingsGraph (appPreferences, userPreferences, activityProvider, pathProvider,
 * remoteConfig, analyticsTracker, rateTracker, rateAppUseCase(), rateAppEligibility(),
 * reminderPreferences).
 */
internal val DaggerAppComponent.testInfoViewModelFactory: presentation.info.TestInfoViewModel.Factory
    get() = object : presentation.info.TestInfoViewModel.Factory {
        // The rate use cases come from PurchaseGraph's functions, so they share the single
        // rateRequester and appPreferences.
        override fun create(testId: String) = presentation.info.TestInfoViewModel(
            testId,
            insights.usecase.GetTestInfoUseCase(testsRepository),
            appPreferences,
            remoteConfig,
            rateAppUseCase(),
            rateTracker,
            offerTracker,
            rateAppEligibility(),
            SendDailyTaskBroadcastUseCase(application),
        )
    }

internal val DaggerAppComponent.testResultViewModelFactory: insights.presentation.results.TestResultViewModel.AssistedFactory
    get() = object : insights.presentation.results.TestResultViewModel.AssistedFactory {
        // Arguments follow the constructor order; the notification check and settings opener use
        // application and activityProvider, while the reminder flag reads reminderPreferences and
        // changes go through the shared testReminderUpdater.
        override fun create(testId: String) = insights.presentation.results.TestResultViewModel(
            testId,
            GetUserResultUseCase(testsRepository),
            GetResultsUseCase(testsRepository),
            pathProvider,
            app.analytics6.PlacementAnalytics(analyticsTracker),
            SendDailyTaskBroadcastUseCase(application),
            app.usecase.IsLoggedInUseCase(userPreferences),
            testReminderUpdater,
            app.reminder.TestReminderEnabledUseCase(reminderPreferences),
            app.reminder.IsNotificationEnabledUseCase(application),
            app.reminder.OpenNotificationSettingsUseCase(application, activityProvider),
            insights.usecase.GetPossibleTestResultsUseCase(testsRepository),
            remoteConfig,
            rateAppUseCase(),
            appPreferences,
            rateTracker,
            rateAppEligibility(),
        )
    }
