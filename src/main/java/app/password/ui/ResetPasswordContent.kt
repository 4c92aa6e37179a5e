/*
 * Lays out a centred reset-password form in a padded, full-size column: a prompt, an email input
 * and a send button. Text edits flow up through onInputChanged, and a remembered local flag set in
 * the same callback decides whether the button is enabled. errorMsg flows down into the input, and
 * clicks go to onButtonClicked without the typed text.
 */
package app.password.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import account.presentation.common.AccountInputItem
import app.components.borderedButton
import app.theme.AppColors
import app.theme.Dimens.Space16
import app.theme.Dimens.Space24
import app.theme.Dimens.Space32
import app.theme.Dimens.Space8
import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.domain.entity.AccountInputType.EMAIL

/**
 * The email text is not stored here, so the caller must keep what arrives through onInputChanged
 * if it needs the value when the button is clicked.
 */
@Composable
internal fun ResetPasswordContent(
    errorMsg: String,
    onInputChanged: (text: String) -> Unit,
    onButtonClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Enables the send button once the input is not blank
        var showError by remember { mutableStateOf(false) }

        Spacer(Modifier.height(Space24))

        Text(
            text = stringResource(id = R.string.account_enter_email),
            style = MaterialTheme.typography.body1.copy(
                color = AppColors.headline,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = Space8)
        )

        Spacer(Modifier.height(Space16))

        AccountInputItem(
            type = EMAIL,
            iconId = R.drawable.ic_account_email,
            error = errorMsg,
            onValueChange = {
                onInputChanged(it)
                showError = it.isNotBlank()
            }
        )

        Spacer(Modifier.height(Space16))

        // These two spacers come one after the other, so their heights add up to Space16 plus
        // Space32 between the input and the button.
        Spacer(Modifier.height(Space32))

        borderedButton(
            text = stringResource(id = R.string.send_btn),
            enabled = showError,
            bgColor = AppColors.primaryClickable,
            textColor = AppColors.panelBg,
            borderColor = AppColors.text,
            font = MaterialTheme.typography.button.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
            modifier = Modifier.height(60.dp),
            onClick = onButtonClicked
        )
    }
}
