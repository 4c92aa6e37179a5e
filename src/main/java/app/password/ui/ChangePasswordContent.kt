/*
 * Renders a stateless password-change form: two password inputs, each under its own header,
 * followed by a save button, all centred in a padded full-size column. The composable keeps no
 * input state. Each edit is handed to the caller through one of the two change callbacks. The
 * caller passes back the error text that each input shows, and the button only calls
 * onButtonClicked, so validation and saving happen outside this code.
 */
package app.password.ui

import account.presentation.common.AccountInputItem
import account.presentation.common.inputHeader
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ActionRoundedButton
import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.domain.entity.AccountInputType
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Each error string is shown by its own input, so the caller picks which field's message to fill
 * in.
 */
@Composable
internal fun ChangePasswordContent(
    currentPasswordError: String,
    newPasswordError: String,
    onCurrentPasswordChanged: (String) -> Unit,
    onNewPasswordChanged: (String) -> Unit,
    onButtonClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = SpacingTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier
                .height(SpacingTokens.space16)
        )
        inputHeader(textId = R.string.account_valid_password)
        // Input for the current password. The lambda passes every changed value straight to
        // onCurrentPasswordChanged and stores nothing here, so the caller is the only holder of
        // the typed text.
        AccountInputItem(
            iconId = R.drawable.ic_account_passw,
            inputTypeLabel = AccountInputType.PASSWORD,
            inputError = currentPasswordError,
            onValueChanges = { currentPasswordChanged ->
                onCurrentPasswordChanged(currentPasswordChanged)
            }

        )

        Spacer(
            modifier = Modifier
                .height(SpacingTokens.space16)
        )

        inputHeader(textId = R.string.account_new_password)
            // Input for the new password. It uses the same icon and PASSWORD type as the input
            // above, so only the header, the error string and the callback tell the two fields
            // apart; swapping the callbacks would mix up the values without any visible sign.
            AccountInputItem(
            iconId = R.drawable.ic_account_passw,
            inputTypeLabel = AccountInputType.PASSWORD,
            inputError = newPasswordError,
            onValueChanges = { newPasswordChanged ->
                onNewPasswordChanged(newPasswordChanged)
            }

        )
        // The gap before the button is space8, half the space16 used between the inputs.
        Spacer(
            modifier = Modifier
                .height(SpacingTokens.space8)
        )

        // The button has a fixed height of 60.dp, and its text is h6 copied with size 20 and bold
        // weight; onButtonClicked is passed straight through as onClick.
        ActionRoundedButton(
            buttonText = stringResource(
                R.string.account_save_password
            ),
            textStyle = MaterialTheme.typography
                .h6
                .copy(
                    fontSize = 20.sp, fontWeight = FontWeight.Bold
                ),
            containerColor = ColorPalette.buttonBackground,
            modifier = Modifier
                .height(60.dp),
            onClick = onButtonClicked
        )
    }

}
