/*
 * Renders the account password screen, which switches between a change-password form and a
 * reset-by-email form according to local edit-mode state. Field values, errors, loading, success
 * and toast messages all come from PasswordViewModel flows, and user input goes back through its
 * setters and clear calls. A local gate decides whether a back press returns to the change form or
 * leaves the page. A touch-blocking spinner, a success dialog and a toast are layered over the
 * form.
 */
package app.passwordpage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.presentation.password.PasswordViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.password.ui.ChangePasswordContent
import app.password.ui.ResetCompleteDialog
import app.password.ui.ResetPasswordContent
import app.common.noOpAction
import app.error2.AppError
import app.error2.ResourceError
import account.presentation.common.AccountTopBar
import app.navigation.BackPressHandler
import app.animation.NotificationToast
import ui.theme.ColorPalette

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasswordPage(
    viewModel: PasswordViewModel,
    editing: Boolean,
    showToast: (AppError) -> Unit,
    onBack: () -> Unit,
) {
    val focus = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    // Seeded from editing only on first composition; remember has no key, so a later change to the
    // editing argument does not reset the mode.
    var editMode by remember { mutableStateOf(editing) }

    // Each flow is collected as Compose state, so every emission recomposes the page with the new
    // value.
    val email by viewModel.email.collectAsState()
    val oldPassword by viewModel.oldPassword.collectAsState()
    val password by viewModel.password.collectAsState()
    val resetPasswordEmail by viewModel.resetPasswordEmail.collectAsState()
    val emailError by viewModel.emailError.collectAsState()
    val passwordError by viewModel.passwordError.collectAsState()
    val newPasswordError by viewModel.passwordError2.collectAsState()
    val changeSuccess by viewModel.changeSuccess.collectAsState()
    val isLoading by viewModel.isLoading().collectAsState()
    val toast by viewModel.toast.collectAsState()

    // When editing, going back from the reset form returns to the change form instead of leaving the page
    fun handlePasswordGate() {
        if (!editMode && editing) {
            if (isLoading) {
                viewModel.hasErrors()
            }
            editMode = true
        } else {
            onBack()
        }
    }
    
    // Keyed on editMode, so errors are cleared on first composition and again each time the form
    // switches, and one form's errors never show on the other.
    LaunchedEffect(editMode) { viewModel.clearErrors() }

    // The system back button goes through the same gate as the top bar's back arrow, so both
    // behave identically.
    BackPressHandler(onBack = { handlePasswordGate() })

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .background(ColorPalette.background)
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Tapping any empty area of the form clears focus from the text fields.
                    detectTapGestures(onTap = { focus.clearFocus() })
                }
        ) {
            AccountTopBar(
                title = if (editMode) R.string.account_password_change
                        else R.string.account_password_reset,
                onBack = { handlePasswordGate() }
            )
            if (editMode) {
                // Each edit stores the new value and clears that field's error, so an error
                // disappears as soon as the user retypes.
                ChangePasswordContent(
                    currentPasswordError = passwordError,
                    newPasswordError = newPasswordError,
                    onCurrentPasswordChanged = {
                        viewModel.setOldPassword(it); viewModel.clearOldPasswordError()
                    },
                    onNewPasswordChanged = {
                        viewModel.setNewPassword(it); viewModel.clearPasswordError2()
                    },
                    onButtonClicked = {
                        keyboard?.hide()
                        viewModel.changePassword(
                            oldPassword.trim(), password.trim()
                        ){
                            // This trailing lambda is handed to changePassword; when it runs, it
                            // shows the confirmation and calls onBack directly instead of going
                            // through the gate.
                            showToast(ResourceError(R.string.account_password_change_toast))
                            onBack()
                        }
                    }
                )
            } else {
                // Only the email is entered here; the button hides the keyboard and sends the
                // trimmed email to resetPassword.
                ResetPasswordContent(
                    errorMsg = resetPasswordEmail,
                    onInputChanged = {
                        viewModel.setEmail(it); viewModel.clearEmailError()
                    },
                    onButtonClicked = {
                        keyboard?.hide()
                        viewModel.resetPassword(email.trim())
                    }
                )
            }
        }
        // Drawn after the Column inside the same Box, so the overlay sits above the form and
        // covers it fully.
        if (isLoading) {
            // Swallows touches on the form while a request is running
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = noOpAction(),
                    )
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorPalette.progressIndicator,
                )
            }
        }
    }
    if (changeSuccess) {
        // Shown over the whole page while changeSuccess is true. The back-to-login action clears
        // that flag first, so the dialog goes away on the next recomposition before the gate runs.
        ResetCompleteDialog(
            onOk = {
                viewModel.openInbox { handlePasswordGate() }
            },
            onBackToLogin = {  viewModel.clearResetSucceeded(); handlePasswordGate() }
        )
    }
    // Placed last so the toast draws above the page. composed lets the status-bar insets be read
    // during composition, and the top padding keeps the toast below the status bar.
    NotificationToast(
        Modifier.composed {
            padding(
                rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true)
            )
        },
        toast,
    )
}
