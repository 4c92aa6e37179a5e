package com.jalnenex.breeze.account.presentation.auth

import analytics.AnalyticsHelper
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import account.presentation.common.AccountViewModel
import com.jalnenex.auth_base.domain.AuthType
import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.domain.entity.AccountResponse
import app.error2.AppError
import app.common.empty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.usecase.ClearFlagUseCase
import preferences.AppPreferences
import app.account2.AccountIconPicker
import app.result.Result as UseCaseResult
import app.result.getOrDefault
import account.usecase.CreateAccountUseCase
import account.usecase.HasTestResultUseCase
import account.usecase.LoginInUseCase
import account.usecase.SocialSignInInUseCase
import user.GetUserNameUseCase

class AuthViewModel(
    private val context: Application,
    private val analyticsHelper: AnalyticsHelper,
    private val loginUseCase: LoginInUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
    private val socialSignInUseCase: SocialSignInInUseCase,
    private val preferences: AppPreferences,
    private val getUserNameUseCase: GetUserNameUseCase,
    private val setObShownUseCase: ClearFlagUseCase,
    private val checkIsFunnelAccountUseCase: HasTestResultUseCase,
    profileImageProvider: AccountIconPicker,
) : AccountViewModel(context, profileImageProvider) {

    val nameError = MutableStateFlow(String.empty())
    val loginError = MutableStateFlow(String.empty())
    val userName = MutableStateFlow(String.empty())

    private var source = String.empty()
    /**
     * Computed once at construction, so analytics keep the lock state from when this view model
     * was created even if the preference changes later.
     */
    private val screenState = getInitialScreenState()

    init {
        viewModelScope.launch {
            userName.value = getUserNameUseCase(Unit).getOrDefault(String.empty())
        }
    }

    private fun getInitialScreenState(): String {
        return if (isLocked()) {
            "locked"
        } else {
            "full"
        }
    }

    private val isOffline
        get() = !(checkConnectivity())

    /**
     * Only the first email message is shown. Password errors appear only when there is no email
     * error, and a null response leaves every field unchanged.
     */
    private fun applyErrors(errors: AccountResponse?) {
        if (errors?.errors?.email != null) {
            emailError.value = errors.errors?.email?.firstOrNull() ?: String.empty()
        } else if (errors?.errors?.password != null) {
            passwordError.value = errors.errors?.password?.firstOrNull() ?: String.empty()
        }
    }

    fun validateName(value: String) {
        // Only an empty name is rejected, so a name made of spaces passes.
        if (value.isEmpty()) {
            nameError.value = context.getString(R.string.account_enter_name)
        }
    }

    /**
     * Clear the error fields
     */
    fun clearErrors() {
        clearNameError()
        clearEmailError()
        clearPasswordError()
        clearLoginError()
    }

    fun clearNameError() {
        nameError.value = String.empty()
    }

    fun clearLoginError() {
        loginError.value = String.empty()
    }

    override fun hasErrors(): Boolean {
        return super.hasErrors() || nameError.value.isNotEmpty()
    }

    /**
     * Create a new account using the provided name, email, password, and icon.
     */
    fun createAccount(
        name: String,
        email: String,
        password: String,
        img: String,
        onSuccess: () -> Unit,
    ) {
        validateName(name)
        validateEmail(email)
        validatePassword(password)

        // All three validators run first so every field error shows at once. When offline, the
        // method returns without progress or a message.
        if (hasErrors() || isOffline) {
            return
        }

        showProgress()

        viewModelScope.launch {
            // A missing result is treated as a failed request.
            val result = createAccountUseCase(CreateAccountUseCase.Params(name, email, password, img))
                .getOrDefault(Result.failure(Throwable()))
            if (result.isSuccess) {
                val responseObject = result.getOrNull()
                val status = responseObject?.status ?: String.empty()
                // The status is compared as text. A missing status becomes empty, so it falls
                // through to the error fields like any other non-201 status.
                if (status == "201") {
                    // For email sign-up and login, the attempt event is logged only after success.
                    // Social sign-in logs it before the request.
                    trackAuthAttemptEvent("email", false)
                    trackAuthResultEvent(email, "email", true)
                    trackAccountCreatedEvent(email, img.isNotEmpty())
                    onSuccess()
                } else {
                    applyErrors(result.getOrNull())
                }
            } else {
                showToast(AppError())
            }
            hideProgress()
        }
    }

    /**
     * Whether the account is locked.
     */
    fun isLocked(): Boolean {
        return preferences.isAccountLocked
    }

    fun logEvent(
        screenName: String,
        eventName: String,
    ) {
        analyticsHelper.trackScreenEvent(screenName, eventName, screenState)
    }

    fun updateSource(newSource: String) {
        source = newSource
        analyticsHelper.trackSourceChanged(source, screenState)
    }

    fun login(email: String, password: String, onSuccess: (isFirstTime: Boolean, isFunnel: Boolean) -> Unit) {
        // Offline attempts return silently without touching loginError.
        if (isOffline) return

        viewModelScope.launch {
            showProgress()
            // A missing result counts as a failed login and shows the combined email-or-password
            // error.
            val isLoggedIn = loginUseCase(LoginInUseCase.Params(email, password)).getOrDefault(false)
            if (isLoggedIn) {
                val isFunnel = checkIsFunnelAccountUseCase(Unit).getOrDefault(false)
                // Read before the clear-flag use case runs, so the callback receives the value as
                // it was at login.
                val isFirstTime = preferences.isFirstLoginPending

                // The onboarding flag is cleared for first-time and funnel accounts before the
                // caller is notified.
                if (isFirstTime || isFunnel) {
                    setObShownUseCase(Unit)
                }

                trackAuthAttemptEvent("email", false)
                // False marks an existing account logging in.
                trackAuthResultEvent(email, "email", false)
                onSuccess(isFirstTime, isFunnel)
            } else {
                loginError.value = context.getString(R.string.account_email_or_password_error)
            }
            hideProgress()
        }
    }

    fun signInSocial(type: AuthType, onSuccess: (Boolean) -> Unit) {
        if (isOffline) return

        viewModelScope.launch {
            showProgress()
            trackAuthAttemptEvent(type.name, true)

            val result = socialSignInUseCase(
                SocialSignInInUseCase.Params(
                    type = type,
                    source = source,
                    logType = screenState,
                )
            )
            // Any result other than Success, including a failure, counts as false, and no error
            // message is shown to the user in that case.
            val isFirstTimeSuccess = (result as? UseCaseResult.Success<Boolean>)?.data ?: false
            hideProgress()
            if (isFirstTimeSuccess) {
                hideProgress()
                logEvent(source, "sign_in")
                // Read after the sign-in request finishes, so the callback sees the flag as that
                // request left it.
                onSuccess(preferences.isFirstLoginPending)
            }
        }
    }

    // The names the auth page and its sections read.
    val progressState get() = isLoading()

    val toastState get() = getToasts()

    /** The create form's name: at first the name the user gave before. */
    val name get() = userName

    @get:JvmName("getPasswordFlow")
    val password get() = getPassword()

    /** The create form's placeholder image (the avatar picked for this user). */
    val pickedImage get() = getProfileImageCode()

    fun emailInput() = getEmail()

    fun passwordInput() = getPassword()

    fun loginEmail() = getEmail()

    fun loginPassword() = getPassword()

    fun errorMessage() = loginError

    fun onEmailChange(email: String) = setEmail(email)

    fun onPasswordChange(password: String) = setPassword(password)

    /** An edit or a focused field hides the log-in error. */
    fun onInputChanged() = clearLoginError()

    /** Checks the create form's name (email, password) again, replacing its error. */
    fun validateName() {
        clearNameError()
        validateName(name.value)
    }

    fun validateEmail() {
        clearEmailError()
        validateEmail(getEmail().value)
    }

    fun validatePassword() {
        clearPasswordError()
        validatePassword(getPassword().value)
    }

    /** Empties the email and password fields and every error, as each form starts. */
    fun resetState() {
        setEmail(String.empty())
        setPassword(String.empty())
        clearErrors()
    }

    /** While the app is blocked until a sign-in, the page cannot be left. */
    fun isLoggedIn() = isLocked()

    /** The onboarding is still to show after this sign-in (a log-in marks it shown, a new account does not). */
    fun needsOnboarding() = preferences.isFirstLoginPending

    fun trackEvent(screenName: String, eventName: String) = logEvent(screenName, eventName)

    /** The page was opened from [newSource]: tracked once for each new source. */
    fun trackOpen(newSource: String) {
        if (newSource != source) updateSource(newSource)
    }

    fun getSource() = source

    fun signIn(type: AuthType, onSuccess: (Boolean) -> Unit) = signInSocial(type, onSuccess)

    /**
     * Help define the analytics parameters for auth events.
     * @param authType The name of the auth type.
     * @param isSocialAuth If true then this event is tracking analytics for social authentication.
     */
    private fun trackAuthAttemptEvent(authType: String, isSocialAuth: Boolean) {
        analyticsHelper.trackAuthAttempt(source, authType, isSocialAuth)
    }

    /**
     * Help define the analytics parameters for auth result events.
     * @param email The email for this account.
     * @param authType The type of authentication process that occurred.
     * @param isNewAccount A [Boolean] which defines if the current account is new or existing.
     * If true then this is a new user, else this is a user who is logging in.
     */
    private fun trackAuthResultEvent(email: String, authType: String, isNewAccount: Boolean) {
        analyticsHelper.trackAuthResult(source, email, authType, isNewAccount, screenState)
    }

    /**
     * Help define the analytics parameters for account created events.
     * @param email The email for this account creation event.
     * @param hasImage Whether an image was chosen for the account.
     */
    private fun trackAccountCreatedEvent(email: String, hasImage: Boolean) {
        analyticsHelper.trackAccountCreated(source, email, "email", hasImage)
    }

    /** Makes the view model of a page opened from a given source (the log-in page of the main graph). */
    fun interface AssistedFactory {
        fun create(source: String): AuthViewModel
    }

    companion object {
        fun provideFactory(factory: AssistedFactory, source: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(source) as T
            }
    }
}
