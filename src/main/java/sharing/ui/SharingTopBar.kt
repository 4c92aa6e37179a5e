/*
 * Draws a full-width sharing top bar with a rounded close button at the start edge that calls
 * onBackClick, and a bold centered title. The bar is pushed below the status bar using
 * accompanist's LocalWindowInsets, and its sizes and colors come from SpacingTokens and
 * ColorPalette.
 */
package sharing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.sharing.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun SharingTopBar(
    title: String,
    onBackClick: () -> Unit,
) {
    // Both paddings sit outside the height, so the bar's total height is the status bar inset plus
    // twice topBarPadding plus topBarHeight.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Pushes the bar below the top window insets
            .composed {
                // composed lets the composable rememberInsetsPaddingValues run inside a modifier,
                // and applyTop = true pads only the top.
                padding(
                    rememberInsetsPaddingValues(
                        LocalWindowInsets.current.statusBars,
                        applyTop = true,
                    )
                )
            }
            .padding(SpacingTokens.topBarPadding)
            .height(SpacingTokens.topBarHeight)
    ) {
        // clip comes before background and clickable, so both the fill and the touch ripple follow
        // the 40 percent rounded corners.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .height(38.dp)
                .width(44.dp)
                .clip(RoundedCornerShape(40))
                .background(ColorPalette.closeButtonBackground)
                .clickable { onBackClick() },
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close_dialog),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.Center)
            )
        }
        // The title overlaps the close button in the same Box, and the horizontal padding keeps it
        // clear. The text is the localized share string, a space, then title.
        Text(
            text = "${stringResource(R.string.share)} $title",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = SpacingTokens.topBarTitlePadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                lineHeight = 24.sp,
            )
        )
    }
}
