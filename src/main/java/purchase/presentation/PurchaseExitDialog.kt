/*
 * Shows a confirmation dialog for leaving the purchase flow: a dimmed full-screen box hosts a
 * centered popup with a message and two equal-width text buttons. The Cancel button and every
 * popup dismissal (back press or tap outside) all call onCancel, and only the OK button calls
 * onOk. The composable holds no visibility state, so the caller has to remove it from composition
 * after either callback to close it.
 */
package purchase.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.jalnenex.breeze.purchase.R
import purchase.ui.OnboardingPurchaseColors
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.util.Locale

@Composable
fun PurchaseExitDialog(onCancel: () -> Unit, onOk: () -> Unit) {
    // Used as a minimum row height through heightIn, so larger text can still make the button row
    // taller.
    val dialogButtonHeight = 34.dp

    // Chosen from the system dark-theme flag rather than the app theme; only its OK button color
    // is read below.
    val colors = OnboardingPurchaseColors(isSystemInDarkTheme())

    // Dimmed full-screen scrim that hosts the centered popup
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Current.scrim.copy(alpha = 0.6f))
    ) {
        // focusable must be true for the popup to receive the back key that dismissOnBackPress
        // relies on; routing onDismissRequest to onCancel makes every dismissal count as a cancel.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = {
                onCancel.invoke()
            },
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // The background is applied before the padding, so it fills the padded area. The 300dp
            // width cap includes that padding. The second padding adds space8 on the start edge
            // only, so text starts space16 + space8 in from the left edge.
            Column(
                modifier = Modifier
                    .background(ColorPalette.Current.surface)
                    .widthIn(max = 300.dp)
                    .padding(SpacingTokens.Current.space16)
                    .padding(start = SpacingTokens.Current.space8)
            ) {

                // Copied from body1 so the message keeps the theme's font family and takes only
                // the surface text color.
                val messageStyle = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.Current.onSurface,
                    fontWeight = FontWeight.Normal,
                )
                Spacer(modifier = Modifier.heightIn(min = SpacingTokens.Current.space8))
                // The explicit fontSize and lineHeight override the values from body1 in
                // messageStyle.
                Text(
                    text = stringResource(R.string.purchase_exit_dialog_message),
                    style = messageStyle,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start
                )

                Spacer(modifier = Modifier.heightIn(min = SpacingTokens.Current.space16))
                Row(
                    modifier = Modifier
                        .heightIn(min = dialogButtonHeight),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    val buttonStyle = MaterialTheme.typography.body1.copy(
                        color = ColorPalette.Current.primary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )

                    // Each button gets weight 1f, so the two boxes split the row width evenly. The
                    // clickable covers the whole box, not just the label.
                    Box(
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    onCancel.invoke()
                                }
                            )
                            .weight(1f)
                    ) {
                        // Locale.ENGLISH keeps the uppercasing the same on every device, whatever
                        // its language setting.
                        Text(
                            text = stringResource(R.string.purchase_confirmation_dialog_cancel)
                                .uppercase(Locale.ENGLISH),
                            modifier = Modifier.align(Alignment.Center),
                            style = buttonStyle
                        )
                    }

                    // The stored OK color is read as Compose's packed ULong color value, not as an
                    // ARGB Int. The rest of the cancel style is reused.
                    val okButtonStyle = buttonStyle.copy(color = Color(colors.dialogBtnOkColor.toULong()))
                    Box(
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    onOk.invoke()
                                }
                            )
                            .weight(1f)
                    ) {
                        // This label differs from the cancel label only in its string and color.
                        Text(
                            text = stringResource(R.string.purchase_confirmation_dialog_confirm)
                                .uppercase(Locale.ENGLISH),
                            modifier = Modifier.align(Alignment.Center),
                            style = okButtonStyle
                        )
                    }
                }
            }
        }
    }
}
