/*
 * Renders the create-account form: a top bar, a profile image, name, email and password inputs,
 * and a submit button, all reading and writing state held in AuthViewModel. Each input writes its
 * text to the view model and runs that field's validation on every key, and the screen recomposes
 * from the collected flows to show the current values and error texts. Submitting hides the
 * keyboard and hands the trimmed values plus the profile image to createAccount, passing onSuccess
 * along. A system back press resets the view-model state and then closes.
 */
package account.auth.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ActionRoundedButton
import app.navigation.BackPressHandler
import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.domain.entity.AccountInputType
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel
import account.presentation.common.AccountInputItem
import account.presentation.common.AccountTopBar
import account.presentation.common.ProfileImage
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * profileImage is both shown by ProfileImage and passed unchanged to createAccount, while
 * onImageClick is only forwarded to ProfileImage, so choosing an image is left to the caller.
 */
@Composable
fun CreateAccountSection(
    profileImage: String,
    onImageClick: () -> Unit,
    authViewModel: AuthViewModel,
    onSuccess: () -> Unit,
    onClose: () -> Unit
) {
    // The current keyboard controller can be null, which is why onClick hides the keyboard through
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The three fields show the form's values from the view model, and its error flows' texts under
    // them. The submitted text is the values.
    val name by authViewModel.name.collectAsState()
    val email by authViewModel.email.collectAsState()
    val password by authViewModel.password.collectAsState()
    val nameError by authViewModel.nameError.collectAsState()
    val emailError by authViewModel.emailError.collectAsState()
    val passwordError by authViewModel.passwordError.collectAsState()

    // Back press resets the view model state before closing the section
    BackPressHandler(
        onBack = {
            authViewModel.resetState()
            onClose()
        }
    )

    Column(modifier = Modifier.fillMaxSize()) {

        // The top bar's back arrow calls onClose directly, without the resetState call that the
        // back press handler makes first.
        AccountTopBar(
            title = R.string.account_create_title,
            onBack = onClose,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(SpacingTokens.itemSpacing))

            ProfileImage(profileImage, authViewModel.pickedImage, onImageClick)

            // Validation runs right after each write, so the error shown under the field always
            // matches the latest text. The name is written straight into the view model's name
            // flow, while email and password go through setters.
            AccountInputItem(
                icon = R.drawable.ic_account_name,
                inputType = AccountInputType.NAME,
                value = name,
                otherError = nameError,
                onKeyUp = {
                    authViewModel.name.value = it
                    authViewModel.validateName()
                }
            )

            Spacer(Modifier.height(SpacingTokens.itemSpacing))

            AccountInputItem(
                icon = R.drawable.ic_account_email,
                inputType = AccountInputType.EMAIL,
                value = email,
                otherError = emailError,
                onKeyUp = { value ->
                    authViewModel.setEmail(value)
                    authViewModel.validateEmail()
                }
            )

            Spacer(Modifier.height(SpacingTokens.itemSpacing))

            AccountInputItem(
                icon = R.drawable.ic_account_passw,
                inputType = AccountInputType.PASSWORD,
                value = password,
                otherError = passwordError,
                onKeyUp = { value ->
                    authViewModel.setPassword(value)
                    authViewModel.validatePassword()
                }
            )

            Spacer(Modifier.height(SpacingTokens.buttonSpacing))

            // The button is enabled only while all three raw values are non-empty. Field errors do
            // not disable it, and trimming happens only on click, so " Ann " is sent as "Ann".
            ActionRoundedButton(
                modifier = Modifier.height(60.dp),
                text = stringResource(R.string.account_create),
                containerColor = ColorPalette.accent,
                enabled = name.isNotEmpty() && email.isNotEmpty() && password.isNotEmpty(),
                disabledContainerColor = ColorPalette.disabledAccent,
                contentColor = ColorPalette.onAccent,
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                onClick = {
                    keyboardController?.hide()
                    authViewModel.createAccount(
                        name.trim(),
                        email.trim(),
                        password.trim(),
                        profileImage,
                        onSuccess
                    )
                }
            )
        }
    }
}
