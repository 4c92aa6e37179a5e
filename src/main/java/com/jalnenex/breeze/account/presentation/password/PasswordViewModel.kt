/*
 * Runs the change-password and reset-password flows on top of the shared account view model,
 * reusing its validation, error state, progress and toast helpers. Each action validates its input
 * first, writing messages into error state flows. It launches a use case in viewModelScope only
 * when hasErrors is false and checkConnectivity passes. A successful change stores a hash of the
 * new password before calling back. A successful reset raises resetSucceeded, which openInbox
 * lowers again.
 */
package com.jalnenex.breeze.account.presentation.password

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.jalnenex.breeze.account.R
import app.error2.UnknownError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.UserPreferences
import account.token
import account.hashPassword
import account.passwordMatches
import app.account2.AccountIconPicker
import app.result.getOrDefault
import app.common.empty
import account.usecase.ChangePasswordUseCase
import account.usecase.OpenInboxUseCase
import account.usecase.ResetPasswordUseCase
import account.presentation.common.AccountViewModel

class PasswordViewModel(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val openInboxUseCase: OpenInboxUseCase,
    private val userPreferences: UserPreferences,
    private val context: Application,
    profileImageProvider: AccountIconPicker
) : AccountViewModel(context, profileImageProvider) {

    /**
     * Holds the new-password message; an empty string means no error, which hasErrors relies on.
     */
    val passwordError2 = MutableStateFlow(String.empty())
    val resetSucceeded = MutableStateFlow(false)
    val newPassword = MutableStateFlow(String.empty())

    // The names the password page reads: the current password is the form's password field, the
    // new one its own; the reset form shows the email error, and the check-inbox dialog follows a
    // sent reset link.
    val oldPassword get() = getPassword()

    /**
     * Renamed on the JVM so this property's getter does not clash with the inherited getPassword()
     * that oldPassword calls.
     */
    @get:JvmName("getNewPasswordFlow")
    val password get() = newPassword

    val resetPasswordEmail get() = emailError

    val changeSuccess get() = resetSucceeded

    fun setOldPassword(password: String) = setPassword(password)

    fun clearOldPasswordError() = clearPasswordError()

    fun changePassword(
        currentPassword: String,
        newPassword: String,
        complete: () -> Unit
    ) {
        // Both validators run before the check, so each field can show its message in the same
        // pass.
        validateCurrentPassword(currentPassword)
        validateNewPassword(newPassword)
        if (!hasErrors() && checkConnectivity()) {
            viewModelScope.launch {
                showProgress()
                // A failed result becomes false through getOrDefault, so a failure and a false
                // response both end in the generic toast.
                val result = changePasswordUseCase(ChangePasswordUseCase.Params(
                    userPreferences.token, userPreferences.email, currentPassword, newPassword
                )).getOrDefault(false)
                hideProgress()
                if (result) {
                    // Only the hash is kept, and validateCurrentPassword later compares against it
                    // through passwordMatches.
                    userPreferences.password = hashPassword(newPassword)
                    complete()
                } else {
                    showToast(UnknownError())
                }
            }
        }
    }

    fun openInbox(complete: () -> Unit) {
        // Lowered first, so collectors of changeSuccess see false before the inbox use case runs.
        clearResetSucceeded()
        viewModelScope.launch {
            openInboxUseCase(Unit)
            complete()
        }
    }

    fun clearResetSucceeded() {
        resetSucceeded.value = false
    }

    fun clearErrors() {
        clearEmailError()
    }

    fun clearPasswordError2() {
        passwordError2.value = String.empty()
    }

    fun resetPassword(email: String) {
        validateEmail(email)
        if (!hasErrors() && checkConnectivity()) {
            viewModelScope.launch {
                showProgress()
                // A failure or a false response both show the email-not-found message under the
                // email field.
                val result = resetPasswordUseCase(email).getOrDefault(false)
                hideProgress()
                if (result) {
                    resetSucceeded.value = result
                } else {
                    emailError.value = context.getString(R.string.account_email_not_found)
                }
            }
        }
    }

    fun setNewPassword(newPassword: String) {
        this.newPassword.value = newPassword
    }

    fun validateCurrentPassword(password: String) {
        when {
            // Empty input gets the enter-password message and never reaches the stored-hash
            // comparison.
            password.isEmpty() ->
                passwordError.value = context.getString(R.string.account_enter_password)
            !userPreferences.passwordMatches(password) ->
                passwordError.value = context.getString(R.string.account_invalid_password)
        }
    }

    fun validateNewPassword(password: String) {
        when {
            password.isEmpty() ->
                passwordError2.value = context.getString(R.string.account_enter_password)
            // For example, "abc12" has length 5 and gets the length message, while "abc123" passes
            // and sets nothing.
            password.length < 6 ->
                passwordError2.value = context.getString(R.string.account_password_length_error)
        }
    }

    override fun hasErrors(): Boolean {
        // Adds the new-password error to the base check, so both changePassword and resetPassword
        // stop while it is non-empty.
        return super.hasErrors() || passwordError2.value.isNotEmpty()
    }

}
