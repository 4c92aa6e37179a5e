/*
 * Draws the insights screen's top bar: a full-width box placed below the status bar, holding a
 * clickable rounded close button at the start edge and a centered title string. The button only
 * forwards clicks to onBackClick, so what closing does is up to the caller.
 */
package app.insights.ui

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
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues as insetsPadding
import com.jalnenex.breeze.insights.R.string
import com.jalnenex.breeze.sharing.R.drawable
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun renderTopBar(onBackClick: () -> Unit) {
    // Modifier order matters here: both paddings come before height, so topBarHeight sizes the
    // area inside the status-bar and fixed paddings rather than the whole bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Pads the bar by the system insets
            .composed {
                // composed defers reading LocalWindowInsets.current until the modifier is applied
                // inside a composition; only the top edge is requested, so the bar is pushed down
                // by the status bar height alone.
                padding(insetsPadding(LocalWindowInsets.current.statusBars, applyTop = true))
            }
            .padding(SpacingTokens.topBarPadding)
            .height(SpacingTokens.topBarHeight)
    ) {
        // Clip comes before background and clickable so that both the fill and the touch feedback
        // follow the 40 percent rounded corners of the 44 by 38 dp button.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .height(38.dp)
                .width(44.dp)
                .clip(RoundedCornerShape(40))
                .background(ColorPalette.closeButtonBackground)
                .clickable { onBackClick() }
        ) {
            // The 14 dp icon is centered inside the larger box, which carries the click handler.
            Image(
                painter = painterResource(drawable.ic_close_dialog),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.Center)
            )
        }
        // The title is centered on the whole bar rather than on the space after the button, and
        // its horizontal padding narrows its width on both sides.
        Text(
            text = stringResource(string.test_insights),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = SpacingTokens.horizontalPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp
            )
        )
    }
}
