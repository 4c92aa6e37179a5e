/*
 * Draws a two-option toggle between positive and negative feelings: a row of two equal, dimmed tab
 * labels with a full-color indicator tab layered on top that slides to the selected side. The
 * caller owns the selection, since a tap only reports the FeelingType through onClick, and the
 * indicator moves only once tabState changes. Tab renders both the static labels and the
 * indicator.
 */
package lordavik

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.capitalize
import com.jalnenex.breeze.moodcore.entity.FeelingType
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun FeelingsTabs(modifier: Modifier = Modifier, tabState: FeelingType, onClick: (FeelingType) -> Unit) {
    // The target is 0f for POSITIVE (indicator on the left) and 1f for anything else, and
    // animateFloatAsState tweens between them, so the indicator glides rather than jumps when
    // tabState changes.
    val animationProgress = animateFloatAsState(targetValue = if (tabState == FeelingType.POSITIVE) 0f else 1f)
    val smallerSizeDp = 38.dp
    val defaultRounding = 14.dp
    val borderRadius = RoundedCornerShape(defaultRounding)
    // BoxWithConstraints exposes maxWidth, which sizes the indicator to half the width and sets
    // how far it slides. In a 300dp-wide box at progress 1f, the indicator is shifted by 150dp
    // minus 4dp, which is 146dp, and halfway through the animation it is shifted by 73dp.
    BoxWithConstraints(
        modifier = modifier.then(
            Modifier
                .height(smallerSizeDp)
                .background(ColorPalette.tabContainerColor(), borderRadius)
        )
    ) {
        Row(
            modifier = Modifier.clipToBounds(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The equal weights split the row in half to match the indicator's maxWidth / 2.
            // Because indication is null, there is no ripple, and the sliding indicator is the
            // only visual feedback.
            Tab(
                FeelingType.POSITIVE.type.capitalize(),
                modifier = Modifier
                    .weight(1f)
                    .clip(borderRadius)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClick(FeelingType.POSITIVE) }
                    )
            )
            Tab(
                FeelingType.NEGATIVE.type.capitalize(),
                modifier = Modifier
                    .weight(1f)
                    .clip(borderRadius)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClick(FeelingType.NEGATIVE) }
                    )
            )
        }
        // Sliding indicator that moves over the selected tab
        Tab(
            tabState.type.capitalize(),
            modifier = Modifier
                .padding(SpacingTokens.space2)
                .graphicsLayer { translationX = (maxWidth.toPx() / 2 - 4.dp.toPx()) * animationProgress.value }
                .width(maxWidth / 2)
                .clip(borderRadius)
                .background(ColorPalette.tabIndicatorColor()),
            color = ColorPalette.tabTextColor()
        )
    }
}

/**
 * The default color is the tab text color at half alpha, so the row labels look dimmed beneath the
 * indicator, which passes the full color. fillMaxWidth centers the label within whatever width the
 * caller's modifier allows.
 */
@Composable
private fun Tab(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.tabTextColor().copy(alpha = 0.5f)
) {
    Row(
        modifier = modifier.fillMaxWidth().clipToBounds(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 14sp Medium overrides titleMedium's size and weight, so the label keeps the
        // same look whatever the theme's typography sets.
        Text(
            text,
            modifier = Modifier.padding(horizontal = SpacingTokens.space8),
            style = MaterialTheme.typography.titleMedium.copy(
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
