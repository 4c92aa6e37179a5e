/*
 * Wires the account screens. A private AccountModule, built from the account server URL resource,
 * feeds the session store and the repository. These, with the shared preference stores, feed a web
 * of use cases that end in the auth, password and profile view models. Values read through single
 * are kept under a class key, while the getters without single build a new object on every read.
 * accountViewModels serves screens looked up by class, and viewModelFactoryProvider serves the
 * log-in page with a source and the course pages through delegation.
 */
package com.jalnenex.breeze.graph

import account.AccountRepository
import account.usecase.ChangePasswordUseCase
import account.usecase.CheckEmailLoginUseCase
import account.usecase.CheckNewAmplifyUserUseCase
import account.usecase.CheckTokenExpirationUseCase
import account.usecase.CheckWebPurchaseUseCase
import account.usecase.CreateAccountUseCase
import account.usecase.DeleteAccountUseCase
import account.usecase.DeleteAmplifyProfileImageUseCase
import account.usecase.HasTestResultUseCase
import account.usecase.LoadUserImageUseCase
import account.usecase.LoadUserProfileUseCase
import account.usecase.LoginInUseCase
import account.usecase.LogoutUseCase
import account.usecase.OpenInboxUseCase
import account.usecase.ResetAuthBlockUseCase
import account.usecase.ResetPasswordUseCase
import account.usecase.SetAuthBlockUseCase
import account.usecase.SocialSignInInUseCase
import account.usecase.TokenRefreshUseCase
import account.usecase.UpdateUserNameOnAmplifyUseCase
import account.usecase.UploadAmplifyProfileImageUseCase
import analytics.AnalyticsHelper
import android.app.Activity
import app.account.AccountModule
import app.account.AccountModule_ProvideCacheFactory
import app.account.AccountModule_ProvideDefaultsFactory
import app.account.AccountModule_ProvideDispatcherFactory
import app.account.AccountModule_ProvideRepositoryFactory
import app.account.AccountModule_ProvideScopeFactory
import app.account.AccountModule_ProvideSourceFactory
import app.account.AccountModule_ProvideStoreFactory
import app.account.sync.SyncProfileUseCase
import app.account.sync.SyncWithAmplifyUseCase
import app.account2.AccountIconPicker
import app.activity.ActivityProvider
import app.auth2.AuthManager
import app.auth2.AuthSession
import app.di.ViewModelFactoryProvider
import app.di2.AppModule
import app.di2.PreferencesModule
import app.prefs.AppThemeStore
import app.preferences.UserPreferences
import app.usecase.ClearFlagUseCase
import app.courses.nav.CoursesViewModelFactories
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.R
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel
import com.jalnenex.breeze.account.presentation.password.PasswordViewModel
import com.jalnenex.breeze.account.presentation.profile.ProfileViewModel
import com.jalnenex.breeze.core.preferences.AppPreferences
import image.DeleteAmplifyImageUseCase
import user.GetUserNameUseCase

/**
 * The account part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 *
 * Shared objects are kept under their interface's class, so every part that asks for one gets the
 * same instance; the analytics tracker, remote config and web purchase manager come from the parts
 * that own them (analyticsTracker, remoteConfig, webPurchaseManager).
 */
private val DaggerAppComponent.accountModule: AccountModule
    get() = single(AccountModule::class) { AccountModule(application.getString(R.string.account_server_url)) }

/**
 * Built by the module's provideStore with the application; accountRepository reads it for its
 * source, so building the repository also builds the session store if it is not there yet.
 */
internal val DaggerAppComponent.authSession: AuthSession
    get() = single(AuthSession::class) { AccountModule_ProvideStoreFactory.provideStore(accountModule, application) }

internal val DaggerAppComponent.accountRepository: AccountRepository
    get() = single(AccountRepository::class) {
        // The module is read once into a local so each provide call below takes the same module
        // object.
        val module = accountModule
        val client = AccountModule_ProvideDefaultsFactory.provideDefaults(module)
        // Order matters: provideDispatcher takes the defaults object made just above, and its
        // result goes into provideScope, whose result is the api that provideCache takes.
        val api = AccountModule_ProvideScopeFactory.provideScope(module, AccountModule_ProvideDispatcherFactory.provideDispatcher(module, client))
        // The repository combines the cache built on that api with a source built on authSession.
        AccountModule_ProvideRepositoryFactory.provideRepository(
            module,
            AccountModule_ProvideCacheFactory.provideCache(module, api),
            AccountModule_ProvideSourceFactory.provideSource(module, authSession),
        )
    }




/**
 * AppModule is created inside the lambda only for this one provideSdkConfig call;
 * SocialSignInInUseCase reads the result.
 */
internal val DaggerAppComponent.authManager: AuthManager
    get() = single(AuthManager::class) { AppModule().provideSdkConfig(application) }

/**
 * Kept under the AnalyticsHelper key, so the auth view model, the social sign-in use case and the
 * profile view model all read the helper built on analyticsTracker.
 */
private val DaggerAppComponent.accountAnalyticsHelper: AnalyticsHelper
    get() = single(AnalyticsHelper::class) { AnalyticsHelper(analyticsTracker) }

/**
 * Not cached: each read makes a new AccountIconPicker on userPreferences, so each view model gets
 * its own.
 */
private val DaggerAppComponent.accountIconPicker get() = AccountIconPicker(userPreferences)

/**
 * Not cached either: every use case that reads it gets its own instance over the keyed
 * accountRepository and userPreferences.
 */
private val DaggerAppComponent.checkTokenExpirationUseCase
    get() = CheckTokenExpirationUseCase(accountRepository, userPreferences)

private val DaggerAppComponent.setAuthBlockUseCase get() = SetAuthBlockUseCase(appPreferences)

internal val DaggerAppComponent.tokenRefreshUseCase: TokenRefreshUseCase
    get() = TokenRefreshUseCase(accountRepository, userPreferences, setAuthBlockUseCase)

private val DaggerAppComponent.uploadAmplifyProfileImageUseCase
    get() = UploadAmplifyProfileImageUseCase(userPreferences)

/**
 * Each read repeats the whole build, with SyncWithAmplifyUseCase on top of a SyncProfileUseCase
 * that holds a profile loader and an image loader. checkTokenExpirationUseCase is read twice here,
 * so the profile loader and the outer use case hold separate instances.
 */
internal val DaggerAppComponent.syncWithAmplifyUseCase
    get() = SyncWithAmplifyUseCase(
        SyncProfileUseCase(
            LoadUserProfileUseCase(userPreferences, checkTokenExpirationUseCase),
            LoadUserImageUseCase(application, userPreferences),
        ),
        checkTokenExpirationUseCase,
    )

private val DaggerAppComponent.checkWebPurchaseUseCase
    get() = CheckWebPurchaseUseCase(accountRepository, webPurchaseManager, appPreferences)

private val DaggerAppComponent.checkNewAmplifyUserUseCase get() = CheckNewAmplifyUserUseCase(userPreferences)

private val DaggerAppComponent.resetAuthBlockUseCase get() = ResetAuthBlockUseCase(appPreferences)

private val DaggerAppComponent.deleteAmplifyProfileImageUseCase
    get() = DeleteAmplifyProfileImageUseCase(userPreferences, DeleteAmplifyImageUseCase())

/**
 * Because the getters above are uncached, the log-in, account-creation and social sign-in use
 * cases each receive their own sync, web-purchase and new-user checks. Repository, session,
 * authManager and the analytics helper come from keyed instances. accountViewModels and
 * loginViewModelFactory both call this, so both paths wire the view model the same way.
 */
private fun DaggerAppComponent.authViewModel() =
    AuthViewModel(
        context = application,
        analyticsHelper = accountAnalyticsHelper,
        loginUseCase = LoginInUseCase(
            accountRepository, userPreferences, resetAuthBlockUseCase, checkWebPurchaseUseCase,
            syncWithAmplifyUseCase, checkNewAmplifyUserUseCase,
        ),
        createAccountUseCase = CreateAccountUseCase(
            accountRepository, uploadAmplifyProfileImageUseCase, userPreferences, resetAuthBlockUseCase,
            checkNewAmplifyUserUseCase, syncWithAmplifyUseCase, checkWebPurchaseUseCase,
        ),
        socialSignInUseCase = SocialSignInInUseCase(
            application, authManager, userPreferences, uploadAmplifyProfileImageUseCase,
            accountAnalyticsHelper, checkNewAmplifyUserUseCase, resetAuthBlockUseCase, syncWithAmplifyUseCase,
            checkWebPurchaseUseCase,
        ),
        preferences = appPreferences,
        getUserNameUseCase = GetUserNameUseCase(userPreferences),
        setObShownUseCase = ClearFlagUseCase(appPreferences),
        checkIsFunnelAccountUseCase = HasTestResultUseCase(authSession, remoteConfig),
        profileImageProvider = accountIconPicker,
    )

/**
 * All three builders ignore the SavedStateHandle, and each call makes a new view model with fresh
 * use cases around the keyed repository and preferences.
 */
internal fun DaggerAppComponent.accountViewModels(): ViewModels = mapOf(
    AuthViewModel::class.java to { _ -> authViewModel() },
    PasswordViewModel::class.java to { _ ->
        PasswordViewModel(
            ResetPasswordUseCase(accountRepository),
            ChangePasswordUseCase(accountRepository),
            OpenInboxUseCase(activityProvider),
            userPreferences,
            application,
            accountIconPicker,
        )
    },
    ProfileViewModel::class.java to { _ ->
        ProfileViewModel(
            analyticsHelper = accountAnalyticsHelper,
            logoutUseCase = LogoutUseCase(
                appPreferences, userPreferences, setAuthBlockUseCase, accountRepository,
                checkTokenExpirationUseCase,
            ),
            deleteAccountUseCase = DeleteAccountUseCase(
                userPreferences, accountRepository, checkTokenExpirationUseCase,
                deleteAmplifyProfileImageUseCase, appPreferences, setAuthBlockUseCase,
            ),
            userPreferences = userPreferences,
            loadUserImageUseCase = LoadUserImageUseCase(application, userPreferences),
            loadUserProfileUseCase = LoadUserProfileUseCase(userPreferences, checkTokenExpirationUseCase),
            uploadAmplifyProfileImageUseCase = uploadAmplifyProfileImageUseCase,
            deleteAmplifyProfileImageUseCase = deleteAmplifyProfileImageUseCase,
            checkWebUserUseCase = CheckEmailLoginUseCase(authSession, userPreferences),
            updateUserNameOnAmplifyUseCase = UpdateUserNameOnAmplifyUseCase(userPreferences, checkTokenExpirationUseCase),
            profileImageProvider = accountIconPicker,
            context = application,
        )
    },
)

/**
 * The activity's ViewModelFactoryProvider: the log-in page's view model for a given source.
 */
internal fun DaggerAppComponent.viewModelFactoryProvider(activity: Activity): ViewModelFactoryProvider =
    object : ViewModelFactoryProvider, CoursesViewModelFactories by coursesViewModelFactories() {
        // Each call builds a new AuthViewModel through authViewModel() and only then sets the
        // source with updateSource, so the source is not there while the view model is being
        // constructed.
        override fun loginViewModelFactory() = AuthViewModel.AssistedFactory { source ->
            authViewModel().apply { updateSource(source) }
        }
    }
