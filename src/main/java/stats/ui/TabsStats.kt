/*
 * Draws a three-tab switcher for week, month and year. The selected StatsMode lives in saveable
 * state, and tapping a tab updates it and reports it through onSwitch. A rounded indicator a third
 * of the width is drawn over the tab row. It slides to the selected tab by animating the mode's
 * ordinal. The indicator repeats the selected label so that text stays visible on top of its
 * background.
 */
package stats.ui

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalnenex.breeze.stats.R
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import ui.theme.ColorPalette

@Composable
internal fun TabsStats(
    modifier: Modifier = Modifier,
    onSwitch: (StatsMode) -> Unit,
) {

    // rememberSaveable keeps the choice across recreation. The first value, WEEK, is not reported
    // through onSwitch; only taps call it.
    var mode by rememberSaveable { mutableStateOf(StatsMode.WEEK) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp),
    ) {
        // Animates between ordinals, so going from WEEK to YEAR sweeps from 0 to 2 through 1. The
        // indicator stops on the right tab only if StatsMode's ordinals follow the Row's order of
        // week, month, year.
        val targetX by animateFloatAsState(
            targetValue = mode.ordinal.toFloat(),
        )
        val shape = RoundedCornerShape(13.dp)
        // BoxWithConstraints exposes maxWidth, which sizes and positions the indicator.
        BoxWithConstraints(
            modifier = Modifier.then(
                Modifier.background(ColorPalette.switcherBackground, shape = shape)
            )
        ) {
            // Each tab has weight 1f, so each gets a third of the width. That matches the
            // indicator's width of maxWidth / 3.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The tap sets mode before calling onSwitch, so the callback sees the new value.
                // Tapping the tab that is already selected still calls onSwitch.
                SwitcherText(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape)
                        .clickable(
                            onClick = {
                                mode = StatsMode.WEEK
                                onSwitch(mode)
                            }
                        ),
                    stringRes = R.string.week,
                    color = ColorPalette.switcherText,
                )
                SwitcherText(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape)
                        .clickable(
                            onClick = {
                                mode = StatsMode.MONTH
                                onSwitch(mode)
                            }
                        ),
                    stringRes = R.string.month,
                    color = ColorPalette.switcherText,
                )
                SwitcherText(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape)
                        .clickable(
                            onClick = {
                                mode = StatsMode.YEAR
                                onSwitch(mode)
                            }
                        ),
                    stringRes = R.string.year,
                    color = ColorPalette.switcherText,
                )
            }
            // Sliding indicator drawn over the tabs, showing the selected label
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .graphicsLayer {
                        // For example, a width of 300dp at density 2 is 600px. With targetX = 1,
                        // the indicator moves 200px and sits on the middle tab. Because this is
                        // set inside graphicsLayer, the offset applies at draw time.
                        translationX = maxWidth.toPx() / 3 * targetX
                    }
                    .width(maxWidth / 3)
                    .clip(shape)
                    .background(color = ColorPalette.switcherIndicator)
            ) {
                // The label changes at once to the new mode while the box is still sliding. The
                // when covers all three modes.
                SwitcherText(
                    stringRes = when (mode) {
                        StatsMode.WEEK -> R.string.week
                        StatsMode.MONTH -> R.string.month
                        StatsMode.YEAR -> R.string.year
                    },
                    color = ColorPalette.switcherText,
                )
            }
        }
    }
}

/**
 * Fills its cell and centres a medium-weight body2 label. Every call in this file passes
 * switcherText, so the 60% alpha default is never used here.
 */
@Composable
internal fun SwitcherText(
    @StringRes stringRes: Int,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary.copy(alpha = 0.6f),
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(id = stringRes),
            style = MaterialTheme.typography.body2.copy(color = color, fontWeight = FontWeight.Medium),
        )
    }
}
