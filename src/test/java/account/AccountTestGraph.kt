package account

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
import account.usecase.UpdateUserNameOnAmplifyUseCase
import account.usecase.UploadAmplifyProfileImageUseCase
import accountserver.AccountServer
import analytics.AnalyticsHelper
import analytics2.CompositeAnalyticsTracker
import android.app.Application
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
import app.auth2.AuthManager
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.UserPreferences
import app.usecase.ClearFlagUseCase
import auth.signin.AuthLauncherRegistry
import auth.signin.WebViewSignIn
import billing.web.WebPurchaseManager
import com.jalnenex.breeze.CurrentActivityTracker
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel
import com.jalnenex.breeze.account.presentation.password.PasswordViewModel
import com.jalnenex.breeze.account.presentation.profile.ProfileViewModel
import image.DeleteAmplifyImageUseCase
import purchase.ConfigDefaults
import user.GetUserNameUseCase

/**
 * The account part of the object graph, built as com/jalnenex/breeze/graph/AccountGraph.kt builds it,
 * over the account stand-in at [server].
 */
internal class AccountTestGraph(val app: Application, server: AccountServer) {
    private val module = AccountModule(server.baseUrl)
    val authSession = AccountModule_ProvideStoreFactory.provideStore(module, app)
    val repository: AccountRepository = AccountModule_ProvideRepositoryFactory.provideRepository(
        module,
        AccountModule_ProvideCacheFactory.provideCache(module, AccountModule_ProvideScopeFactory.provideScope(module,
            AccountModule_ProvideDispatcherFactory.provideDispatcher(module, AccountModule_ProvideDefaultsFactory.provideDefaults(module)))),
        AccountModule_ProvideSourceFactory.provideSource(module, authSession),
    )
    val userPreferences = UserPreferences(app)
    val appPreferences = AppPreferences(app, AppThemeStore())
    val activityProvider = CurrentActivityTracker().also { it.registerCallbacks(app) }

    private val analytics = AnalyticsHelper(CompositeAnalyticsTracker(emptyList()))
    private val iconPicker = AccountIconPicker(userPreferences)
    private val checkToken = CheckTokenExpirationUseCase(repository, userPreferences)
    private val setAuthBlock = SetAuthBlockUseCase(appPreferences)
    private val resetAuthBlock = ResetAuthBlockUseCase(appPreferences)
    private val upload = UploadAmplifyProfileImageUseCase(userPreferences)
    private val checkNewUser = CheckNewAmplifyUserUseCase(userPreferences)
    private val loadImage = LoadUserImageUseCase(app, userPreferences)
    private val loadProfile = LoadUserProfileUseCase(userPreferences, checkToken)
    private val sync = SyncWithAmplifyUseCase(SyncProfileUseCase(loadProfile, loadImage), checkToken)
    private val checkWebPurchase =
        CheckWebPurchaseUseCase(repository, WebPurchaseManager("YOUR_APP_KEY", appPreferences) {}, appPreferences)
    private val deleteImage = DeleteAmplifyProfileImageUseCase(userPreferences, DeleteAmplifyImageUseCase())

    fun authViewModel() = AuthViewModel(
        context = app,
        analyticsHelper = analytics,
        loginUseCase = LoginInUseCase(repository, userPreferences, resetAuthBlock, checkWebPurchase, sync, checkNewUser),
        createAccountUseCase = CreateAccountUseCase(
            repository, upload, userPreferences, resetAuthBlock, checkNewUser, sync, checkWebPurchase,
        ),
        socialSignInUseCase = SocialSignInInUseCase(
            app, AuthManager("breeze", authSession, WebViewSignIn(app, launcherProvider = AuthLauncherRegistry(app))),
            userPreferences, upload, analytics, checkNewUser, resetAuthBlock, sync, checkWebPurchase,
        ),
        preferences = appPreferences,
        getUserNameUseCase = GetUserNameUseCase(userPreferences),
        setObShownUseCase = ClearFlagUseCase(appPreferences),
        checkIsFunnelAccountUseCase = HasTestResultUseCase(authSession, ConfigDefaults()),
        profileImageProvider = iconPicker,
    )

    fun passwordViewModel() = PasswordViewModel(
        ResetPasswordUseCase(repository), ChangePasswordUseCase(repository), OpenInboxUseCase(activityProvider),
        userPreferences, app, iconPicker,
    )

    fun profileViewModel() = ProfileViewModel(
        analyticsHelper = analytics,
        logoutUseCase = LogoutUseCase(appPreferences, userPreferences, setAuthBlock, repository, checkToken),
        deleteAccountUseCase = DeleteAccountUseCase(userPreferences, repository, checkToken, deleteImage, appPreferences, setAuthBlock),
        userPreferences = userPreferences,
        loadUserImageUseCase = loadImage,
        loadUserProfileUseCase = loadProfile,
        uploadAmplifyProfileImageUseCase = upload,
        deleteAmplifyProfileImageUseCase = deleteImage,
        checkWebUserUseCase = CheckEmailLoginUseCase(authSession, userPreferences),
        updateUserNameOnAmplifyUseCase = UpdateUserNameOnAmplifyUseCase(userPreferences, checkToken),
        profileImageProvider = iconPicker,
        context = app,
    )
}
