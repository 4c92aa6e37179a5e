/*
 * Draws the home screen's top bar: a centred title with a clickable rounded image at the start
 * edge that calls onLeftIconClick. The bar is pushed below the status bar by window-inset padding
 * applied before the surface background, followed by a uniform 16dp inner padding.
 */
package dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.home.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun DashboardTopAppBar(
    onLeftIconClick: () -> Unit
) {
    // Because the inset padding precedes background, the surface colour starts below the status
    // bar and the inset area itself is left unpainted by this box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Top padding for the status bar inset
            .composed {
                // composed is needed here because rememberInsetsPaddingValues and
                // LocalWindowInsets.current are composable reads that a plain modifier chain
                // cannot make; with applyTop only the status-bar height is added at the top.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true,
                    )
                )
            }
            .background(
                color = ColorPalette.surface,
                shape = RectangleShape,
            )
            .padding(SpacingTokens.space16)
    ) {
        // Centred in the whole box, so the title stays at the bar's horizontal middle regardless
        // of the image's width.
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            text = stringResource(id = R.string.home_page_title),
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.titleText,
                fontSize = 22.sp
            ),
        )
        // Declared after the text, so it is drawn over the title if they overlap; clip comes
        // before clickable so the click ripple follows the rounded shape, and FillHeight scales
        // the image to the 40dp height.
        Image(
            painter = painterResource(id = R.drawable.ic_home_journal),
            contentDescription = null,
            modifier = Modifier
                .height(40.dp)
                .clip(RoundedCornerShape(40))
                .align(Alignment.CenterStart)
                .clickable { onLeftIconClick() },
            contentScale = ContentScale.FillHeight
        )
    }
}
