/*
 * Renders a login form bound to AuthViewModel. It collects the view model's email, password, error
 * and login-field flows as Compose state, and routes each keystroke and each focus gain back into
 * the view model. An error banner appears only while the error text is non-empty. The login button
 * depends only on the loginEmail and loginPassword values, not on the text shown in the fields; on
 * click it hides the soft keyboard and then calls login.
 */
package account.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.domain.entity.AccountInputType
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel

import app.animation.ActionRoundedButton
import account.presentation.common.AccountInputItem
import account.presentation.common.AccountTopBar
import app.navigation.BackPressHandler

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun LoginSection(
    authViewModel: AuthViewModel,
    onResetPasswordClick: () -> Unit,
    onSuccess: (Boolean, Boolean) -> Unit,
    onClose: () -> Unit
) {
    val email by authViewModel.emailInput().collectAsState()
    val password by authViewModel.passwordInput().collectAsState()
    val error by authViewModel.errorMessage().collectAsState()

    // Despite their names these hold strings, not booleans. They come from loginEmail and
    // loginPassword, which are separate from the emailInput and passwordInput values shown in the
    // fields, and they are the values the button checks and passes to login.
    val isEmailFilled by authViewModel.loginEmail().collectAsState()
    val isPasswordFilled by authViewModel.loginPassword().collectAsState()

    // This can be null when no software keyboard controller is available, which is why the
    // button's onClick uses a safe call.
    val kbController = LocalSoftwareKeyboardController.current

    // System back runs resetState before onClose. The top bar's back arrow on the next lines calls
    // onClose alone, without that reset.
    BackPressHandler { authViewModel.resetState(); onClose() }

    Column(modifier = Modifier.fillMaxSize()) {
        AccountTopBar(onBack = onClose)
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = SpacingTokens.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.account_login_to_breeze),
                style = MaterialTheme.typography.body1.copy(color = ColorPalette.textPrimary, fontWeight = FontWeight.Medium, fontSize = 23.sp, lineHeight = 24.sp),
                modifier = Modifier.padding(vertical = SpacingTokens.space8),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(SpacingTokens.space16))

            // With an empty string both the banner and its trailing 16-dp spacer are left out, so
            // the email field sits directly under the title spacer.
            if (error.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.space32)
                        .heightIn(min = 48.dp)
                        .background(color = ColorPalette.errorBackground, shape = RoundedCornerShape(10.dp))
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The -2 dp offset only shifts where the text is drawn; the box still measures
                    // and centres it as if unshifted.
                    Text(
                        text = error,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(horizontal = SpacingTokens.space16)
                            .offset(y = (-2).dp),
                        style = MaterialTheme.typography.body2.copy(color = ColorPalette.errorText, fontWeight = FontWeight.ExtraLight, fontSize = 14.sp, lineHeight = 17.sp),
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(SpacingTokens.space16))
            }

            // Each edit calls onEmailChange and then onInputChanged. Gaining focus (it == true)
            // also calls onInputChanged, while losing focus calls nothing.
            AccountInputItem(R.drawable.ic_account_email, type = AccountInputType.EMAIL, value = email, onFocusChanged = { if (it) authViewModel.onInputChanged() }, onValueChange = { authViewModel.onEmailChange(it); authViewModel.onInputChanged() })

            Spacer(modifier = Modifier.height(SpacingTokens.space16))

            // This follows the same pattern as the email field, with onPasswordChange in place of
            // onEmailChange.
            AccountInputItem(R.drawable.ic_account_passw, type = AccountInputType.PASSWORD, value = password, onFocusChanged = { if (it) authViewModel.onInputChanged() }, onValueChange = { authViewModel.onPasswordChange(it); authViewModel.onInputChanged() })

            // remember keeps one MutableInteractionSource across recompositions. indication = null
            // means a tap shows no ripple, only the onResetPasswordClick call.
            Text(
                text = stringResource(R.string.account_password_forgot),
                style = MaterialTheme.typography.body1.copy(color = ColorPalette.accent, fontWeight = FontWeight.Medium, fontSize = 17.sp, lineHeight = 20.sp),
                modifier = Modifier.padding(vertical = SpacingTokens.space24).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onResetPasswordClick),
                textAlign = TextAlign.Center
            )

            // The button is enabled only when both login values are non-blank, so "" and "   "
            // both keep it disabled. onSuccess is handed to login unchanged, and what its two
            // Booleans mean is decided there.
            ActionRoundedButton(
                text = stringResource(R.string.log_in),
                contentColor = ColorPalette.buttonContent,
                containerColor = ColorPalette.accent,
                textStyle = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Black, fontSize = 19.sp),
                modifier = Modifier
                    .height(60.dp),
                enabled = (isEmailFilled.isNotBlank() && isPasswordFilled.isNotBlank()),
                onClick = { kbController?.hide(); authViewModel.login(isEmailFilled, isPasswordFilled, onSuccess) },
            )
        }
    }
}
