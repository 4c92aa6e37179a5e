/*
 * Holds the state of an email and password form as StateFlows: field values, error texts, a
 * loading flag and a one-shot toast. Pages write the fields through the setters and call
 * validateEmail or validatePassword, which put localized messages into the error flows. Pages then
 * read hasErrors and reset the errors with the clear methods. showToast posts an AppError and
 * clears it after 1.5 s in viewModelScope. checkConnectivity routes the offline case into that
 * same toast.
 */
package account.presentation.common

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnenex.breeze.account.R
import app.error2.AppError
import app.error2.NetworkError
import app.error2.NoError
import app.account2.AccountIconPicker
import app.common.empty
import app.auth.OfflineAwareAuthCall.Companion.isNetworkAvailable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class AccountViewModel(
    private val context: Application,
    private val profileImageProvider: AccountIconPicker
): ViewModel() {

    private val emailState = MutableStateFlow(String.empty())
    private val passwordState = MutableStateFlow(String.empty())
    /**
     * An empty string means no error. hasErrors depends on this.
     */
    val emailError = MutableStateFlow(String.empty())
    val passwordError = MutableStateFlow(String.empty())

    private val loading = MutableStateFlow(false)

    /**
     * NoError() is the idle value that the UI sees when no toast is showing.
     */
    val toast = MutableStateFlow<AppError>(NoError())

    /**
     * Keeps the pending clear timer so that the next showToast can cancel it.
     */
    private var toastJob: Job? = null

    /**
     * getEmail() and the email property return the same flow. The JvmName on the getter stops it
     * from clashing with this function on the JVM.
     */
    fun getEmail() = emailState

    /** The email field, as the pages read it. */
    @get:JvmName("getEmailFlow")
    val email get() = emailState

    fun getEmailErrorText() = emailError

    fun getPassword() = passwordState

    fun getPasswordErrorText() = passwordError

    fun getProfileImageCode() = profileImageProvider.getIcon()

    fun isLoading()= loading

    fun getToasts()= toast

    /**
     * Reports only what the last validations left behind. Errors that were never set or were
     * already cleared count as none.
     */
    open fun hasErrors(): Boolean {
        return emailError.value.isNotEmpty() || passwordError.value.isNotEmpty()
    }

    fun hideProgress() {
        loading.value = false
    }

    /**
     * Returns the availability result unchanged. When it is false, a NetworkError toast is also
     * posted.
     */
    fun checkConnectivity() = isNetworkAvailable(context).also {
        if (!it) showToast(NetworkError())
    }

    fun clearEmailError() {
        emailError.value = String.empty()
    }

    fun clearPasswordError() {
        passwordError.value = String.empty()
    }

    fun setEmail(email: String) {
        emailState.value = email
    }

    fun setPassword(password: String) {
        passwordState.value = password
    }

    fun showProgress() {
        loading.value = true
    }


    /**
     * A new call cancels the previous 1.5 s timer, so only the latest toast clears after 1.5 s.
     */
    fun showToast(message : AppError) {
        // Messages whose isError is false are dropped, and any toast already showing keeps its
        // timer.
        if(!message.isError) return

        // the message is shown for 1.5 seconds, then cleared
        toastJob?.cancel()
        toastJob = viewModelScope.launch {
            toast.value = message

            delay(1500)

            toast.value = NoError()
        }

    }

    /**
     * Does the same as hideProgress. The check only skips writing a value that is already false.
     */
    fun dismissProgress() {
        if (loading.value) loading.value = false
    }


    /**
     * Validation only sets errors and never clears them. For example, "" gets the please-enter
     * text and "abc" gets the provide-email text. A valid address leaves any old error in place,
     * so callers clear it first.
     */
    fun validateEmail(email : String) {

        if(email.isEmpty()) {

            emailError.value = context.getString(
                R.string.account_please_enter

            )
            return

        }

        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailError.value = context.getString(
                R.string.account_provide_email

            )
            return

        }

    }



    fun validatePassword(password : String) {
        if(password.isEmpty()) {
            passwordError.value = context.getString(
                R.string.account_please_enter_pass

            )

            return

        }

        // A length of 5 such as "12345" gets the size error, while "123456" passes.
        if(password.length < 6) {
            passwordError.value = context.getString(
                R.string.account_password_size_error

            )

            return

        }

    }
}
