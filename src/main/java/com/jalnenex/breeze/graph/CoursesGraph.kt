/*
 * Wires the course screens. The courses database and the recommended-course store feed a local
 * data source, which, with pathProvider and appPreferences, makes the CourseRepository that every
 * course use case wraps. Use cases are built fresh inside each view-model builder or factory call,
 * so only the repository, database, store and analytics helper are shared. coursesViewModels
 * serves the course list by class, while coursesViewModelFactories serves pages that need an id or
 * source.
 */
package com.jalnenex.breeze.graph

import app.courses.BasenjiCourseRepository
import app.courses.CourseRepository
import app.courses.analytics.CoursesAnalyticsHelper
import app.courses.info.CourseInfoViewModel
import app.courses.nav.CoursesViewModelFactories
import app.courses.quiz.CourseQuizViewModel
import app.courses.usecase.CheckRecommendedCourseUseCase
import app.courses.usecase.GetCourseItemUseCase
import app.courses.usecase.GetCourseQuizUseCase
import app.courses.usecase.GetCourseUseCase
import app.courses.usecase.GetCoursesUseCase
import app.courses.usecase.GetRecommendedCourseUseCase
import app.courses.usecase.SaveQuizResultUseCase
import app.database.DatabaseModule
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import breeze.coursesdata.datastore.RecommendedCourseDataStore
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.courses.presentation.main.CoursesPageViewModel
import com.jalnenex.breeze.coursesdata.database.CoursesDatabase
import courses.LocalCoursesDataSource
import wb.CourseFinishViewModel

/**
 * The courses part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 *
 * It takes from the rest of the graph: pathProvider (storage.PathProvider), appPreferences
 * (the AppPreferences contract), userPreferences (app.preferences.UserPreferences) and
 * analyticsTracker (analytics2.AnalyticsTracker).
 */
internal val DaggerAppComponent.coursesDatabase: CoursesDatabase
    get() = single(CoursesDatabase::class) { DatabaseModule.provideDatabase(application) }

internal val DaggerAppComponent.recommendedCourseDataStore: RecommendedCourseDataStore
    get() = single(RecommendedCourseDataStore::class) { RecommendedCourseDataStore(application) }

/**
 * The courses, for the courses pages, the start (LoadStartupDataUseCase) and the course of the day
 * that the dashboard and the daily tasks show (GetRecommendedCourseUseCase).
 */
internal val DaggerAppComponent.courseRepository: CourseRepository
    get() = single(CourseRepository::class) {
        // pathProvider is passed twice, to the data source and to the repository itself; the dao
        // comes from the keyed coursesDatabase.
        BasenjiCourseRepository(
            LocalCoursesDataSource(
                application,
                pathProvider,
                DatabaseModule.provideCourseDao(coursesDatabase),
                recommendedCourseDataStore
            ),
            pathProvider,
            appPreferences
        )
    }

internal val DaggerAppComponent.coursesAnalyticsHelper: CoursesAnalyticsHelper
    get() = single(CoursesAnalyticsHelper::class) { CoursesAnalyticsHelper(analyticsTracker) }

/**
 * The SavedStateHandle is ignored; the three course use cases are new per view model but all wrap
 * the same repository, so the list, the recommended course and the recommendation check read one
 * source.
 */
internal fun DaggerAppComponent.coursesViewModels(): ViewModels = mapOf(
    CoursesPageViewModel::class.java to { _ ->
        CoursesPageViewModel(
            GetCoursesUseCase(courseRepository),
            GetRecommendedCourseUseCase(courseRepository),
            coursesAnalyticsHelper,
            CheckRecommendedCourseUseCase(courseRepository)
        )
    }
)

/**
 * The courses graph's factories, handed out by the activity's ViewModelFactoryProvider (its object
 * delegates CoursesViewModelFactories to this one).
 */
internal fun DaggerAppComponent.coursesViewModelFactories(): CoursesViewModelFactories = object : CoursesViewModelFactories {
    // Each read returns a new factory object; id and source come from the caller, not from saved
    // state.
    override fun courseInfoViewModelFactory() = object : CourseInfoViewModel.CourseInfoViewModelAssistedFactory {
        override fun create(id: String, source: String) =
            CourseInfoViewModel(id, source, GetCourseUseCase(courseRepository), coursesAnalyticsHelper)
    }

    override fun courseQuizViewModelFactory() = object : CourseQuizViewModel.CourseQuizAssistedFactory {
        // The quiz view model gets a reader and a writer over the same repository, plus a
        // broadcast use case built on the application.
        override fun createViewModel(courseId: String, source: String) = CourseQuizViewModel(
            courseId,
            source,
            GetCourseQuizUseCase(courseRepository, application),
            SaveQuizResultUseCase(courseRepository),
            coursesAnalyticsHelper,
            SendDailyTaskBroadcastUseCase(application)
        )
    }

    override fun courseFinishViewModelFactory() = object : CourseFinishViewModel.AssistedFactory {
        override fun create7(courseId: String) = CourseFinishViewModel(
            courseId,
            application,
            GetCourseItemUseCase(courseRepository),
            IsLoggedInUseCase(userPreferences)
        )
    }
}
