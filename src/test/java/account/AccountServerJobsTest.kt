package account

import accountserver.AccountServer
import account.usecase.SetAuthBlockUseCase
import account.usecase.TokenRefreshUseCase
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.AccountModule
import app.account.AccountModule_ProvideCacheFactory
import app.account.AccountModule_ProvideDefaultsFactory
import app.account.AccountModule_ProvideDispatcherFactory
import app.account.AccountModule_ProvideRepositoryFactory
import app.account.AccountModule_ProvideScopeFactory
import app.account.AccountModule_ProvideSourceFactory
import app.account.AccountModule_ProvideStoreFactory
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.UserPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account jobs that run on the account server alone, through the repository the module builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountServerJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AccountServer.start()

    private val repository: AccountRepository = AccountModule(server.baseUrl).let { module ->
        val api = AccountModule_ProvideScopeFactory.provideScope(module,
            AccountModule_ProvideDispatcherFactory.provideDispatcher(module, AccountModule_ProvideDefaultsFactory.provideDefaults(module)))
        AccountModule_ProvideRepositoryFactory.provideRepository(module,
            AccountModule_ProvideCacheFactory.provideCache(module, api),
            AccountModule_ProvideSourceFactory.provideSource(module, AccountModule_ProvideStoreFactory.provideStore(module, context)))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun logInSucceedsOnlyWithThePasswordThatCreatedTheAccount() = runBlocking {
        assertEquals("201", repository.createAccount("ann@example.com", "secret1").getOrThrow().status)
        assertTrue(repository.login("ann@example.com", "wrong12").isFailure)
        assertEquals("ann@example.com", repository.login("ann@example.com", "secret1").getOrThrow().email)
    }

    @Test
    fun aTakenEmailAndAShortPasswordComeBackAsTheFormErrors() = runBlocking {
        repository.createAccount("ann@example.com", "secret1")
        val response = repository.createAccount("ann@example.com", "123").getOrThrow()
        assertEquals("has already been taken", response.errors?.email?.first())
        assertTrue(response.errors?.password?.first().orEmpty().startsWith("is too short"))
    }

    @Test
    fun changedPasswordIsTheOneThatLogsIn() = runBlocking {
        val user = repository.createAccount("ann@example.com", "secret1").getOrThrow().user!!
        assertTrue(repository.changePassword(user.access.token, "ann@example.com", "secret1", "secret2").getOrThrow())
        assertTrue(repository.login("ann@example.com", "secret1").isFailure)
        assertTrue(repository.login("ann@example.com", "secret2").isSuccess)
        assertTrue(repository.resetPassword("ann@example.com").isSuccess)
        assertTrue(repository.resetPassword("nobody@example.com").isFailure)
    }

    @Test
    fun tokenRefreshSavesNewTokensAndAnUnknownTokenBlocksTheApp() = runBlocking {
        val userPreferences = UserPreferences(context)
        val appPreferences = AppPreferences(context, AppThemeStore())
        val refresh = TokenRefreshUseCase(repository, userPreferences, SetAuthBlockUseCase(appPreferences))
        val access = repository.createAccount("ann@example.com", "secret1").getOrThrow().user!!.access
        userPreferences.refreshToken = access.refreshToken

        refresh(Unit)
        assertNotEquals(access.token, userPreferences.userToken)
        assertTrue(repository.fetchAuthResponse(userPreferences.userToken).isSuccess)
        assertFalse(appPreferences.authBlock)

        userPreferences.refreshToken = access.refreshToken
        refresh(Unit)
        assertTrue(appPreferences.authBlock)
    }
}
