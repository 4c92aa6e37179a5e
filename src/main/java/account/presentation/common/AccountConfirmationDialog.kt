/*
 * Shows a two-button confirmation dialog built on the Material AlertDialog, with a centered title
 * and subtitle. The dialog keeps no visibility state of its own. It appears whenever this function
 * is composed, so the caller must stop composing it from onOk or onBack to close it. Tapping
 * outside the dialog and pressing the left button both go to onBack. The right button, labeled
 * with okBtnText, goes to onOk.
 */
package account.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.animation.ActionRoundedButton
import com.jalnenex.breeze.account.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.empty

/**
 * Callers pass already-resolved strings for title, subTitle and okBtnText. Only the back button
 * label comes from this module's string resources.
 */
@Composable
internal fun AccountConfirmationDialog(
    title: String,
    subTitle: String,
    okBtnText: String,
    onOk: () -> Unit,
    onBack: () -> Unit,
) {
    // Back press is disabled, so the system back key leaves the dialog open. A tap outside still
    // dismisses it and calls onBack, the same handler as the left button.
    AlertDialog(
        onDismissRequest = onBack,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true,
        ),
        shape = RoundedCornerShape(SpacingTokens.dialogCornerRadius),
        backgroundColor = ColorPalette.dialogBackground,
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The height of this Text is fixed by dialogTopSpacing, so it acts as the gap
                // between the top of the dialog and the title.
                Text(text = String.empty(), modifier = Modifier.height(SpacingTokens.dialogTopSpacing))

                // Title and subtitle share their padding, centering and 23sp line height, and
                // differ only in size and weight: 20sp bold here against 17sp normal below.
                // Painting the dialog background behind the text keeps it matching the dialog
                // surface.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.dialogTextPadding)
                        .background(ColorPalette.dialogBackground)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                    style = MaterialTheme.typography.h1.copy(
                        color = ColorPalette.dialogText,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )

                Text(
                    text = subTitle,
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.dialogTextPadding)
                        .background(ColorPalette.dialogBackground)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                    style = MaterialTheme.typography.h1.copy(
                        color = ColorPalette.dialogText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )

                // This gap separates the subtitle from the divider that opens the button area.
                Spacer(modifier = Modifier.height(SpacingTokens.dialogBottomSpacing))
            }
        },
        buttons = {
            Column(modifier = Modifier.fillMaxWidth().background(Color.Transparent)) {
                // The divider spans the full width and marks the top edge of the buttons.
                Divider(color = ColorPalette.divider)

                // The 80dp row height is also the height of the 1dp separator, because that Spacer
                // uses fillMaxHeight.
                Row(
                    modifier = Modifier.height(80.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both buttons take weight 1f, so they split the width left after the 1dp
                    // separator equally. This left button uses the secondary text color.
                    ActionRoundedButton(
                        modifier = Modifier.height(SpacingTokens.buttonHeight).weight(1f).wrapContentHeight(),
                        backgroundColor = ColorPalette.buttonBackground,
                        buttonText = stringResource(R.string.account_go_back),
                        textStyle = MaterialTheme.typography.body2.copy(
                            color = ColorPalette.secondaryButtonText,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                        onClick = onBack,
                    )

                    // Vertical separator between the two buttons
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(ColorPalette.divider)
                    )

                    // The confirm button uses the caller's label and the primary text color, which
                    // are its only visual differences from the back button.
                    ActionRoundedButton(
                        modifier = Modifier.height(SpacingTokens.buttonHeight).weight(1f).wrapContentHeight(),
                        backgroundColor = ColorPalette.buttonBackground,
                        buttonText = okBtnText,
                        textStyle = MaterialTheme.typography.body2.copy(
                            color = ColorPalette.primaryButtonText,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                        onClick = onOk,
                    )
                }
            }
        },
    )
}

