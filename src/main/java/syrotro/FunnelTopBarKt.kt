/*
 * Draws a full-width top bar that sits below the status bar. On every step except WELCOME and END,
 * it also shows a small centered chip holding a fixed string resource. The label chip is built
 * from an ordered modifier chain and a styled copy of bodyLarge.
 */
package syrotro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.onboarding.R
import com.jalnenex.breeze.onboarding.domain.entity.FunnelStepState
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
fun FunnelTopBar(
    funnelState: FunnelStepState,
) {
    // composed is needed because LocalWindowInsets.current and rememberInsetsPaddingValues can
    // only be read inside a composition. A plain modifier chain has no composition in which to
    // resolve them.
    val modifier = Modifier
        .composed {
            // Keeps the bar below the status bar.
            padding(
                rememberInsetsPaddingValues(
                    LocalWindowInsets.current.statusBars,
                    applyTop = true,
                )
            )
        }
        .fillMaxWidth()
    // On WELCOME and END the Box has no content, but it still takes the status-bar inset height.
    // This keeps the content below it at the same place on every step.
    Box(
        modifier = modifier,
        content = {
            if (funnelState != FunnelStepState.WELCOME && funnelState != FunnelStepState.END) {
                val text = stringResource(R.string.ob_funnel_childhood_trauma)
                // Order matters in this chain. The top and bottom padding come before clip and
                // background, so they space the chip from the bar's edges. The padding after
                // background falls inside the rounded card and acts as the chip's inner spacing.
                val textModifier = Modifier
                    .padding(top = SpacingTokens.space24)
                    .padding(bottom = SpacingTokens.space16)
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorPalette.cardBackground)
                    .padding(horizontal = 10.dp)
                    .padding(vertical = SpacingTokens.space4)
                    .align(Alignment.Center)
                val textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = ColorPalette.textSecondary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = text,
                    modifier = textModifier,
                    style = textStyle,
                )
            }
        },
    )
}
