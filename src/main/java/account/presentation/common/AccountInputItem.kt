/*
 * Builds the text fields of the account forms. One full composable draws an icon, a single-line
 * input whose masking and keyboard depend on the field type, and an optional error line. Two thin
 * overloads map the parameter names of the create-account and change-password forms onto it. A
 * field is controlled when the caller passes a value; otherwise it keeps its own text in
 * remembered state. In both cases every edit reaches the caller's callback. inputHeader draws the
 * caption that sits above a field.
 */
package account.presentation.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.empty
import com.jalnenex.breeze.account.domain.entity.AccountInputType
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * One field of the account forms: the [iconId] icon and a one-line text field for [type] (a password
 * is hidden, an email gets the email keyboard), with [error] under it when it is not empty. Without a
 * [value] the field keeps what is typed itself; every edit goes to [onValueChange].
 */
@Composable
fun AccountInputItem(
    @DrawableRes iconId: Int,
    type: AccountInputType,
    value: String? = null,
    error: String = String.empty(),
    modifier: Modifier = Modifier,
    colorWhenFocused: Color = ColorPalette.textPrimary,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onFocusChanged: (Boolean) -> Unit = {},
    onValueChange: (String) -> Unit,
) {
    // Holds the text only for the uncontrolled case. It is updated even when a value is passed but
    // is not shown then, so if value later becomes null, the field shows the last text typed.
    var typed by remember { mutableStateOf(String.empty()) }
    // Focus is tracked locally only to choose the text colour: colorWhenFocused while focused,
    // textSecondary otherwise.
    var focused by remember { mutableStateOf(false) }
    Column(modifier.fillMaxWidth()) {
        // The row has a minimum height of 60 dp, not a fixed height, so it can grow with larger
        // text but never drops below 60 dp.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .background(ColorPalette.inputBackground, RoundedCornerShape(SpacingTokens.cornerRadius)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading spacing is 16 dp, then a 20 dp icon, then an 8 dp gap before the input
            // takes the remaining width.
            Spacer(Modifier.width(SpacingTokens.space16))
            Image(painterResource(iconId), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(SpacingTokens.space8))
            // When the caller passes a non-null value, that value is always shown. The caller must
            // then feed each edit back into value, or the text will not change on screen.
            BasicTextField(
                value = value ?: typed,
                onValueChange = {
                    typed = it
                    onValueChange(it)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(end = SpacingTokens.space16)
                    .onFocusChanged {
                        focused = it.isFocused
                        // The caller is told about every focus change as well, after the local
                        // colour state is set.
                        onFocusChanged(it.isFocused)
                    },
                textStyle = MaterialTheme.typography.body1.copy(
                    color = if (focused) colorWhenFocused else ColorPalette.textSecondary,
                    fontSize = 19.sp
                ),
                singleLine = true,
                visualTransformation =
                    if (type == AccountInputType.PASSWORD) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = when (type) {
                        // This when has no else branch, so adding an AccountInputType value stops
                        // compilation until a keyboard type is chosen for it.
                        AccountInputType.EMAIL -> KeyboardType.Email
                        AccountInputType.PASSWORD -> KeyboardType.Password
                        AccountInputType.NAME -> KeyboardType.Text
                    },
                    imeAction = ImeAction.Done
                ),
                keyboardActions = keyboardActions,
            )
        }
        // The error Text is composed only for a non-empty string, so the default empty error takes
        // no space under the field.
        if (error.isNotEmpty()) {
            Text(
                text = error,
                modifier = Modifier.padding(start = SpacingTokens.space16, top = SpacingTokens.space4),
                style = MaterialTheme.typography.body2.copy(color = ColorPalette.error, fontSize = 14.sp)
            )
        }
    }
}

/**
 * The create-account form's field: shows [value] and [otherError], and hands each edit to [onKeyUp].
 */
@Composable
fun AccountInputItem(
    @DrawableRes icon: Int,
    inputType: AccountInputType,
    value: String,
    otherError: String = String.empty(),
    onKeyUp: (String) -> Unit,
) = AccountInputItem(iconId = icon, type = inputType, value = value, error = otherError, onValueChange = onKeyUp)

/**
 * The change-password form's field: keeps its own text, shows [inputError], and hands each edit to
 * [onValueChanges].
 */
@Composable
fun AccountInputItem(
    @DrawableRes iconId: Int,
    inputTypeLabel: AccountInputType,
    inputError: String,
    onValueChanges: (String) -> Unit,
) = AccountInputItem(iconId = iconId, type = inputTypeLabel, error = inputError, onValueChange = onValueChanges)

/**
 * The small caption above a form field.
 */
@Composable
fun inputHeader(@StringRes textId: Int) {
    // The caption is inset 4 units and leaves 8 units below it, so it lines up just inside the
    // rounded field it labels.
    Text(
        text = stringResource(textId),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = SpacingTokens.space4, bottom = SpacingTokens.space8),
        style = MaterialTheme.typography.body2.copy(
            color = ColorPalette.textSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    )
}
