/*
 * Shows a modal confirmation dialog with a centred title and subtitle above a row of two
 * equal-width buttons: a go-back action and a confirm action. Back presses and taps outside the
 * dialog do not close it, so the caller must stop composing it from onOk or onBack. The caller
 * decides whether the dialog is composed at all. Colours, spacing and corner radii come from
 * ColorPalette and SpacingTokens.
 */
package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import app.common.empty
import com.jalnenex.breeze.compose_common.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The color parameter tints only the confirm button's text; the go-back text is always
 * ColorPalette.accent. The go-back label comes from a string resource, while the confirm label is
 * supplied by the caller.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    subTitle: String,
    okBtnText: String,
    color: Color = ColorPalette.accent,
    onOk: () -> Unit,
    onBack: () -> Unit,
) {
    // The empty dismiss callback works together with the disabled back-press and outside-click
    // dismissal in properties below. Together they keep the dialog on screen until one of the two
    // buttons runs its callback.
    AlertDialog(
        onDismissRequest = {},
        buttons = {
            Column(
                modifier = Modifier.fillMaxWidth().background(Color.White),
            ) {
                // Line across the top of the buttons area, separating the message text from the
                // button row.
                Divider(color = ColorPalette.divider)
                // The row has a fixed 80dp height. The buttons are SpacingTokens.buttonHeight tall
                // and centred vertically inside it, while the 1dp separator between them fills the
                // full row height.
                Row(
                    modifier = Modifier.height(80.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) on both buttons splits the width left after the 1dp separator
                    // equally. wrapContentWidth then centres each button within its half rather
                    // than stretching it.
                    FlatButton(
                        modifier = Modifier.height(SpacingTokens.buttonHeight).weight(1f).wrapContentWidth(),
                        color = ColorPalette.buttonBackground,
                        text = stringResource(R.string.go_back),
                        textStyle = MaterialTheme.typography.h6.copy(
                            color = ColorPalette.accent,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                        onClick = onBack,
                    )
                    // Vertical separator between the two buttons
                    Spacer(
                        modifier = Modifier.fillMaxHeight().width(1.dp).background(ColorPalette.divider),
                    )
                    // Confirm button. Its text style matches the go-back button except for the
                    // colour, which follows the color parameter.
                    FlatButton(
                        modifier = Modifier.height(SpacingTokens.buttonHeight).weight(1f).wrapContentWidth(),
                        color = ColorPalette.buttonBackground,
                        text = okBtnText,
                        textStyle = MaterialTheme.typography.h6.copy(
                            color = color,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                        onClick = onOk,
                    )
                }
            }
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Empty text used as top spacing
                Text(
                    text = String.empty(),
                    modifier = Modifier.height(SpacingTokens.dialogTopPadding),
                )
                // Padding is applied before background, so the dialog background colour is drawn
                // only inside the horizontal inset. fillMaxWidth then takes the remaining width.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.dialogHorizontalPadding)
                        .background(ColorPalette.dialogBackground)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                    style = MaterialTheme.typography.body1.copy(
                        color = ColorPalette.dialogText,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                )
                // The subtitle uses the same layout, centring and 23sp line height as the title.
                // Its font is smaller and lighter, 17sp ExtraLight against the title's 20sp
                // Medium.
                Text(
                    text = subTitle,
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.dialogHorizontalPadding)
                        .background(ColorPalette.dialogBackground)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                    style = MaterialTheme.typography.body1.copy(
                        color = ColorPalette.dialogText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
                // Gap between the subtitle and the divider that starts the buttons area.
                Spacer(modifier = Modifier.height(SpacingTokens.dialogBottomPadding))
            }
        },
        shape = RoundedCornerShape(SpacingTokens.dialogCornerRadius),
        backgroundColor = ColorPalette.dialogBackground,
        properties =
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true,
            ),
    )
}
