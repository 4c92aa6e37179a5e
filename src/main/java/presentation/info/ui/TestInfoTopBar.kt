/*
 * Draws a top bar below the status bar, with a rounded back button at the start and a title
 * centered across the whole bar. The outer Box pads for the status-bar insets first and then by
 * SpacingTokens.space16, so both children are laid out inside that inset area.
 */
package presentation.info.ui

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.insights.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun TestInfoTopBar(
    title: String,
    onBackClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Applies only the top part of the window insets as padding
            .composed {
                // The call sits inside composed because rememberInsetsPaddingValues is a
                // composable that remembers state, which a plain modifier chain cannot call.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            .padding(SpacingTokens.space16)
    ) {
        // Clip comes before background and clickable, so both the fill and the press ripple follow
        // the rounded shape. RoundedCornerShape(40) is a percentage of the shorter side, which
        // gives about 15dp corners on this 44 by 38 button.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .height(38.dp)
                .width(44.dp)
                .clip(RoundedCornerShape(40))
                .background(color = ColorPalette.buttonBackground)
                .clickable {
                    onBackClick()
                }
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = "back",
                Modifier
                    .size(16.dp)
                    .align(Alignment.Center)
            )
        }
        // The symmetric space56 padding keeps the title centered on the whole bar while clearing
        // the 44dp back button, which starts at the same inner edge. That leaves a 12dp gap, and
        // long titles wrap instead of running under the button.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = SpacingTokens.space56),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
                .copy(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Black,
                    lineHeight = 21.sp
                )
        )
    }
}
