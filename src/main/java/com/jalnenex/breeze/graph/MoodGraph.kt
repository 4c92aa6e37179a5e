/*
 * Wires the mood journal, the mood editor and the mood details page. The mood database feeds two
 * repositories: userMoodRepository over the journal dao and feelingRepository over the mood dao,
 * both with pathProvider. The journal view model is looked up by class through moodViewModels. The
 * editor and details view models need an id and come from factories handed out by appEntryPoint
 * and moodCreateEntryPoint. Trackers and most use cases are built per call, while the database,
 * repositories, moodPreferences and the grouping use case are keyed.
 */
package com.jalnenex.breeze.graph

import android.app.Activity
import analytics2.AnalyticsTracker
import app.analytics.tracker.IdEventTracker
import app.analytics.tracker.MoodLogTracker
import app.analytics.tracker.ScreenTracker
import app.analytics.tracker.SessionTracker
import app.di.AppEntryPoint
import app.di.DatabaseModule
import app.di2.PreferencesModule
import app.mood.data.UserMoodRepository
import app.mood.datasource.MoodDataSourceLocal
import app.mood.prefs.MoodPreferences
import app.mood.usecase.CanShowPromptUseCase
import app.mood.usecase.DeleteActivityItemUseCase
import app.mood.usecase.DeleteFeelingUseCase
import app.mood.usecase.DeleteUserMoodUseCase
import app.mood.usecase.GetActivitiesUseCase
import app.mood.usecase.GetActivityTemplatesUseCase
import app.mood.usecase.GetFeelingsUseCase
import app.mood.usecase.GetUserMoodUseCase
import app.mood.usecase.GetUserMoodsGroupedUseCase
import app.mood.usecase.ResetPreferencesUseCase
import app.mood.usecase.SaveCustomActivityUseCase
import app.mood.usecase.SaveCustomFeelingUseCase
import app.mood.usecase.SaveUserMoodUseCase
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.mood.presentation.journal.JournalViewModel
import com.jalnenex.breeze.mood_data.database.MoodDatabase
import mood.data.BreezeUserMoodRepository
import mood.data.MoodRepository
import mood.details.MoodDetailsViewModel
import mood.di.MoodCreateEntryPoint
import mood.edit.MoodCreateViewModel
import mood.repository.FeelingRepository
import storage.PathProvider

/**
 * The mood part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 *
 * Needs from other parts: `analyticsTracker` (analytics2.AnalyticsTracker, AppModule.provideAnalytics)
 * and `userPreferences` (user.UserPreferences, for IsLoggedInUseCase).
 */
internal val DaggerAppComponent.moodDatabase: MoodDatabase
    get() = single(MoodDatabase::class) { DatabaseModule.provideDatabase(application) }


/**
 * Keyed by the concrete MoodPreferences; moodStore reads this instance.
 */
internal val DaggerAppComponent.moodPreferences: MoodPreferences
    get() = single(MoodPreferences::class) { MoodPreferences(application) }

/** The same preferences under the mood code's interface (PreferencesModule.bindAuthPrefs). */
internal val DaggerAppComponent.moodStore: app.mood.domain.MoodPreferences
    get() = PreferencesModule().bindAuthPrefs(moodPreferences)

/**
 * Typed as mood.repository.MoodRepository but kept under BreezeUserMoodRepository, which wraps a
 * UserMoodRepository built on the journal dao of the keyed mood database.
 */
internal val DaggerAppComponent.userMoodRepository: mood.repository.MoodRepository
    get() = single(BreezeUserMoodRepository::class) {
        BreezeUserMoodRepository(UserMoodRepository(DatabaseModule.provideJournalDao(moodDatabase)), pathProvider)
    }

/**
 * Kept under mood.data.MoodRepository, a different class from the mood.repository.MoodRepository
 * type above; the local data source and the repository both take pathProvider.
 */
internal val DaggerAppComponent.feelingRepository: FeelingRepository
    get() = single(MoodRepository::class) {
        MoodRepository(
            application,
            MoodDataSourceLocal(application, pathProvider, DatabaseModule.provideMoodDao(moodDatabase)),
            pathProvider,
        )
    }

/**
 * Keyed, so every JournalViewModel built by moodViewModels shares one grouping use case, unlike
 * the other mood use cases, which are new per view model.
 */
internal val DaggerAppComponent.getUserMoodsGroupedUseCase: GetUserMoodsGroupedUseCase
    get() = single(GetUserMoodsGroupedUseCase::class) { GetUserMoodsGroupedUseCase(userMoodRepository) }

/**
 * Not cached: each read wraps analyticsTracker in a new IdEventTracker, so journal and details
 * view models get separate trackers.
 */
private val DaggerAppComponent.idEventTracker get() = IdEventTracker(analyticsTracker)

private fun DaggerAppComponent.moodCreateFactory() = object : MoodCreateViewModel.AssistFactory {
    // Every call builds a new set of use cases and trackers. moodStore is read three times, and
    // since it is uncached, each read goes through bindAuthPrefs again. The feeling use cases
    // share feelingRepository, and the mood ones share userMoodRepository.
    override fun create(id: String, initialMoodLevel: Int, source: String) = MoodCreateViewModel(
        id = id,
        initialMoodLevel = initialMoodLevel,
        source = source,
        context = application,
        getUserMoodUseCase = GetUserMoodUseCase(userMoodRepository),
        getActivitiesUseCase = GetActivitiesUseCase(feelingRepository),
        getFeelingsUseCase = GetFeelingsUseCase(feelingRepository),
        saveUserMoodUseCase = SaveUserMoodUseCase(userMoodRepository, moodStore),
        getActivityTemplatesUseCase = GetActivityTemplatesUseCase(feelingRepository),
        saveCustomActivityUseCase = SaveCustomActivityUseCase(feelingRepository),
        saveCustomFeelingUseCase = SaveCustomFeelingUseCase(feelingRepository),
        deleteActivityItemUseCase = DeleteActivityItemUseCase(feelingRepository),
        deleteFeelingUseCase = DeleteFeelingUseCase(feelingRepository),
        needShowFirstCardUseCase = CanShowPromptUseCase(moodStore),
        checkIsAuthorizedUseCase = IsLoggedInUseCase(userPreferences),
        notifyDailyTaskCompletedUseCase = SendDailyTaskBroadcastUseCase(application),
        userMoodCreateAnalyticsHelper = MoodLogTracker(analyticsTracker),
        activityEditAnalyticsHelper = ScreenTracker(analyticsTracker),
        editorAnalyticsHelper = SessionTracker(analyticsTracker),
        moodPreferences = moodStore,
    )
}

private fun DaggerAppComponent.moodDetailsFactory() = object : MoodDetailsViewModel.AssistedFactory {
    // Reading and deleting go through two use cases over the same userMoodRepository, so a delete
    // acts on the store the page was loaded from.
    override fun create(moodId: String) = MoodDetailsViewModel(
        moodId, GetUserMoodUseCase(userMoodRepository), DeleteUserMoodUseCase(userMoodRepository), idEventTracker,
    )
}

internal fun DaggerAppComponent.moodViewModels(): ViewModels = mapOf(
    JournalViewModel::class.java to { _ ->
        JournalViewModel(
            getUserMoodsGroupedUseCase,
            CanShowPromptUseCase(moodStore),
            ResetPreferencesUseCase(moodStore),
            DeleteUserMoodUseCase(userMoodRepository),
            idEventTracker,
        )
    },
)

internal fun DaggerAppComponent.appEntryPoint(activity: Activity): AppEntryPoint = object : AppEntryPoint {
    // The qualified this@appEntryPoint is needed here. Inside the object, an unqualified
    // moodCreateFactory() would resolve to this override and call itself without end; the label
    // sends the call to the private extension on DaggerAppComponent.
    override fun moodCreateFactory() = this@appEntryPoint.moodCreateFactory()
    override fun moodDetailsFactory() = this@appEntryPoint.moodDetailsFactory()
}

internal fun DaggerAppComponent.moodCreateEntryPoint(activity: Activity): MoodCreateEntryPoint =
    object : MoodCreateEntryPoint {
        // The member here is named moodCreateViewModelFactory, so the unqualified call cannot
        // reach it and resolves to the private extension on DaggerAppComponent.
        override fun moodCreateViewModelFactory() = moodCreateFactory()
    }
