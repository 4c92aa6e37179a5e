/*
 * Shows a modal network-error notice for the purchase flow, made of a dimming layer that covers
 * the screen and a centered popup card with a title, a hint line and an OK action. The caller
 * supplies one callback, onCancel, which is the only way out. Back press, a tap outside the card
 * and a tap on OK all call it. The composable keeps no visibility state of its own, so the caller
 * must stop emitting it once onCancel fires.
 */
package purchase.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.jalnenex.breeze.purchase.R
import java.util.Locale
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun PurchaseNetworkErrorDialog(
    onCancel: () -> Unit
) {
    // Fills the whole parent with the scrim colour at 60% opacity to dim the screen behind the
    // card; the Popup below draws in its own window above this layer.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.scrim().copy(alpha = 0.6f)),
    ) {
        // Because the popup is focusable, it takes back-press and outside-tap events, and both
        // routes end in onCancel.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = { onCancel() },
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {

            // Background comes before padding in the modifier chain, so the rounded surface also
            // covers the padded area. The card is capped at 300dp wide, and its start edge gets
            // item spacing on top of the content padding.
            Column(
                modifier = Modifier
                    .background(ColorPalette.surface(), RoundedCornerShape(SpacingTokens.cornerRadius))
                    .widthIn(max = 300.dp)
                    .padding(SpacingTokens.contentPadding)
                    .padding(start = SpacingTokens.itemSpacing),
            ) {

                // heightIn(min) sets only a minimum gap, so this spacer never shrinks below item
                // spacing.
                Spacer(modifier = Modifier.heightIn(min = SpacingTokens.itemSpacing))
                Text(
                    text = stringResource(R.string.purchase_oops),
                    textAlign = TextAlign.Start,
                    fontSize = 17.sp,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.body2.copy(
                        color = ColorPalette.onSurface().copy(alpha = 0.87f),
                        fontWeight = FontWeight.Medium
                    )
                )

                Spacer(modifier = Modifier.heightIn(min = SpacingTokens.itemSpacing))
                Text(
                    text = stringResource(R.string.purchase_please_check),
                    textAlign = TextAlign.Start,
                    fontSize = 15.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2.copy(
                        color = ColorPalette.onSurface().copy(alpha = 0.60f),
                        fontWeight = FontWeight.Medium
                    )
                )

                Spacer(modifier = Modifier.heightIn(min = SpacingTokens.contentPadding))
                // Full width lets CenterEnd push the OK label to the card's right edge.
                Box(
                    modifier = Modifier.padding(SpacingTokens.itemSpacing).fillMaxWidth(),
                ) {
                    // A fixed locale keeps the uppercased label the same on every device, since
                    // case rules differ between locales. Only the text's own bounds respond to
                    // taps.
                    Text(
                        text = stringResource(R.string.dialog_ok_btn).uppercase(
                            Locale.ENGLISH
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2.copy(
                            color = ColorPalette.accent(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        modifier = Modifier.align(Alignment.CenterEnd).clickable {
                            // OK reuses the dismiss callback, so the caller cannot tell a confirm
                            // from a back press or an outside tap.
                            onCancel()
                        },
                    )
                }
            }

        }

    }
}
