/*
 * Builds the courses repository and the courses view models by hand over a Robolectric
 * application, so tests run real use cases against the local course database in place of a
 * generated component. The constructor wires the data store, the database DAO and the preferences
 * into the repository, then blocks until the repository has loaded, so any view model made
 * afterwards reads loaded data. The factories object hands out assisted factories, and each of
 * them builds a new view model over the same repository and analytics helper. CoursesTestActivity
 * works with this graph: its component forwards calls by reflection to whatever factories object
 * its companion holds.
 */
package app.courses

import android.app.Application
import androidx.activity.ComponentActivity
import analytics2.CompositeAnalyticsTracker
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
import app.di.ViewModelFactoryProvider
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.UserPreferences
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import breeze.coursesdata.datastore.RecommendedCourseDataStore
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.courses.presentation.main.CoursesPageViewModel
import courses.LocalCoursesDataSource
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import wb.CourseFinishViewModel

/**
 * The courses part of the object graph as com.jalnenex.breeze.graph.CoursesGraph builds it, over the
 * test application, with the course database seeded from the assets.
 */
internal class CoursesTestGraph(private val context: Application) {
    /**
     * Passed to the local data source below, so a test reading this field sees the same store the
     * repository's data source uses.
     */
    val dataStore = RecommendedCourseDataStore(context)
    val repository: CourseRepository = BasenjiCourseRepository(
        LocalCoursesDataSource(
            context,
            StoragePathProvider(context),
            DatabaseModule.provideCourseDao(DatabaseModule.provideDatabase(context)),
            dataStore
        ),
        StoragePathProvider(context),
        AppPreferences(context, AppThemeStore())
    )
    private val analytics = CoursesAnalyticsHelper(CompositeAnalyticsTracker(emptyList()))

    init {
        // runBlocking makes construction wait for the load, so the seeded database is ready before
        // any use case runs. A graph built on the main thread holds that thread for the whole
        // load.
        runBlocking { repository.load() }
    }

    /**
     * Each call builds a new view model, and all of its use cases share the one loaded repository.
     */
    fun coursesPageViewModel() = CoursesPageViewModel(
        GetCoursesUseCase(repository), GetRecommendedCourseUseCase(repository), analytics,
        CheckRecommendedCourseUseCase(repository)
    )

    val factories = object : CoursesViewModelFactories {
        // The id and source come from the caller at creation time; everything else comes from this
        // graph.
        override fun courseInfoViewModelFactory() = object : CourseInfoViewModel.CourseInfoViewModelAssistedFactory {
            override fun create(id: String, source: String) =
                CourseInfoViewModel(id, source, GetCourseUseCase(repository), analytics)
        }

        override fun courseQuizViewModelFactory() = object : CourseQuizViewModel.CourseQuizAssistedFactory {
            // The quiz use case and the broadcast use case also take the application, so they work
            // against the same test context as the repository.
            override fun createViewModel(courseId: String, source: String) = CourseQuizViewModel(
                courseId, source, GetCourseQuizUseCase(repository, context), SaveQuizResultUseCase(repository),
                analytics, SendDailyTaskBroadcastUseCase(context)
            )
        }

        override fun courseFinishViewModelFactory() = object : CourseFinishViewModel.AssistedFactory {
            // Login state is read from a fresh UserPreferences over the same context, so it
            // reflects whatever a test stored there.
            override fun create7(courseId: String) = CourseFinishViewModel(
                courseId, context, GetCourseItemUseCase(repository), IsLoggedInUseCase(UserPreferences(context))
            )
        }
    }
}

/**
 * A host activity whose component hands out the courses' factories, as the app's activity
 * component does through ViewModelFactoryProvider.
 */
class CoursesTestActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * A dynamic proxy implements both the factory-provider interface and the GeneratedComponent
     * marker, and it answers every call with the same method invoked on factories. args is null
     * for methods without parameters, so orEmpty passes an empty array instead.
     */
    override fun generatedComponent(): Any = Proxy.newProxyInstance(
        ViewModelFactoryProvider::class.java.classLoader, arrayOf(ViewModelFactoryProvider::class.java, GeneratedComponent::class.java)
    ) { _, method, args -> method.invoke(factories, *args.orEmpty()) }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of the activity. A test must
         * set it before the activity asks for its component, because the proxy reads it on each
         * call.
         */
        internal var factories: CoursesViewModelFactories? = null
    }
}
