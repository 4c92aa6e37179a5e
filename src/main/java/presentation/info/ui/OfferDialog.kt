/*
 * Shows a full-width modal offer as one scrollable column: a header image with a close icon, two
 * centered texts, a pill badge and a gradient button. The dialog never hides itself. It stays on
 * screen while the caller keeps composing it, so each callback has to change the caller's state.
 * Platform dismissal and taps on the close icon both go to onCloseClick. The button goes only to
 * openUnlockScreen.
 */
package presentation.info.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.jalnenex.breeze.insights.R
import ui.components.GradientButton
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun OfferDialog(
    openUnlockScreen: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Turning off the platform default width lets the column span the window width, minus
    // SpacingTokens.space24 on each side, instead of a fixed dialog width.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = onCloseClick,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Padding comes before background, so the rounded background is inset from the window
        // edges. verticalScroll comes last, so the background stays fixed while the content
        // scrolls inside it on short screens. RoundedCornerShape(10) is a percentage of the
        // shorter side, so a dialog 300dp wide and taller than that gets 30dp corners.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.space24)
                .background(
                    ColorPalette.dialogBackground,
                    RoundedCornerShape(10)
                )
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            // The two padding calls add up to 10dp at the top and the end, which places the close
            // icon relative to the dialog corner. The header image adds its own space16 top
            // padding, so the icon can sit above the image's top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 10.dp
                    )
                    .padding(
                        end = 10.dp
                    )
            ) {
                // FillWidth scales the image to the width left after the space56 padding on each
                // side, and the height follows the drawable's aspect ratio.
                Image(
                    painter = painterResource(R.drawable.img_test_offer),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = SpacingTokens.space16
                        )
                        .padding(horizontal = SpacingTokens.space56)
                )
                // CircleShape rounds each corner by half the shorter side, so on this 48 by 40 box
                // the clip is a pill with 20dp ends. Because clip comes before clickable, the
                // press ripple is drawn inside that shape.
                Image(
                    painter = painterResource(R.drawable.ic_test_offer_exit),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .width(SpacingTokens.space48)
                        .height(SpacingTokens.space40)
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                        .clickable(onClick = onCloseClick)
                )
            }
            // The explicit fontSize and fontWeight override the values from the headlineSmall
            // style.
            Text(
                text = stringResource(R.string.are_you_sure),
                color = ColorPalette.textPrimary,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                fontSize = 22.sp,
                modifier = Modifier.padding(
                    top = SpacingTokens.space8
                )
            )
            // The 38dp horizontal padding narrows the line width, so the centered text wraps
            // before it reaches the dialog edges.
            Text(
                text = stringResource(R.string.test_break_ice),
                color = ColorPalette.textPrimary,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.ExtraLight,
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                lineHeight = 20.sp,
                modifier = Modifier.padding(
                    horizontal = 38.dp
                )
            )
            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space4)
            )

            // Background comes before padding, so the padding lies inside the pill, and
            // RoundedCornerShape(50) makes the ends fully round. The row wraps its content and is
            // centered by the column's alignment.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(
                        ColorPalette.badgeBackground,
                        shape = RoundedCornerShape(50)
                    )
                    .padding(
                        horizontal = SpacingTokens.space16
                    )
                    .padding(
                        vertical = 6.dp
                    )
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_test_offer_checkmark),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .width(30.dp)
                )

                Spacer(
                    modifier = Modifier
                        .width(6.dp)
                )
                Text(
                    text = stringResource(R.string.test_trial),
                    color = ColorPalette.badgeText,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.ExtraLight,
                    fontSize = 17.sp,
                )
            }

            Spacer(
                modifier = Modifier
                    .height(44.dp)
            )

            // Taps call only openUnlockScreen, so the caller decides whether to also close this
            // dialog.
            GradientButton(
                text = stringResource(R.string.test_grab_offer),
                verticalPadding = 12.dp,
                horizontalPadding = SpacingTokens.space56,
                startColor = ColorPalette.buttonGradientStart,
                endColor = ColorPalette.buttonBackground,
                fontSize = 19.sp,
                onClick = openUnlockScreen
            )

            // This spacer sits inside the scrolling column, so it keeps a margin under the button
            // when the content is scrolled to its end.
            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space40)
            )
        }
    }
}
