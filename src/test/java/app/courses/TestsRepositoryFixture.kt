/*
 * Builds the tests repository from its real parts over a given application: the tests database and
 * its DAO, a local data source, a remote data source made through the network module's Retrofit
 * chain, and the app preferences. The database and DAO are exposed so that tests can write rows
 * directly alongside the repository.
 */
package app.courses

import android.app.Application
import app.di3.NetworkModule
import app.di3.TestsDatabaseModule
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import com.jalnenex.breeze.StoragePathProvider
import recommendation.data.LocalTestsDataSource
import recommendation.data.RecommendedTestDataStore

/**
 * The tests repository as the app builds it, over the tests database of [context].
 */
class TestsRepositoryFixture(context: Application) {
    val database = TestsDatabaseModule.provideTestsDatabase(context)
    val dao = TestsDatabaseModule.provideTestDao(database)
    val repository = DefaultTestsRepository(
        LocalTestsDataSource(context, StoragePathProvider(context), dao, RecommendedTestDataStore(context)),
        NetworkModule.provideRemoteDataSource(
            NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.getFormUrl(context)))
        ),
        StoragePathProvider(context),
        AppPreferences(context, AppThemeStore()),
    )
}
