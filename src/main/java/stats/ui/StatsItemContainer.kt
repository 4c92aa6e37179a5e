/*
 * Frames one statistics card: a rounded background column with a white header band, a
 * caller-supplied body, a divider and a row for stepping the shown period back or forward. From
 * StatsBase the card reads only periodLabel, canGoBack and canGoForward; the body slot must draw
 * its own data. Each arrow calls onDatePeriodChange with BACKWARD or FORWARD. The label and arrow
 * states change only when new statsData is passed in.
 */
package stats.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnenex.breeze.stats.R
import com.jalnenex.breeze.stats.domain.entity.Direction

import app.stats.StatsBase

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun StatsItemContainer(
    header: @Composable () -> Unit,
    statsData: StatsBase,
    onDatePeriodChange: (Direction) -> Unit,
    content: @Composable () -> Unit
) = run {
    // The card frame is full width, at least 350 dp tall, and has 14 dp corners on its background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 350.dp)
            .background(
                color = ColorPalette.cardBackground,
                shape = RoundedCornerShape(14.dp)
            )
    ) {
        // Header area with only the top corners rounded
        Box(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 14.dp, topEnd = 14.dp,
                        bottomEnd = 0.dp, bottomStart = 0.dp
                    )
                )
                .fillMaxWidth()
        ) {
            header()
        }

        // The body sits between header and divider with no padding added here. Content handles its
        // own spacing, as MoodDistributionSection does.
        content()

        // space8 padding on all sides insets the divider from the card edges and separates the
        // body from the navigation row.
        Divider(
            modifier = Modifier.padding(SpacingTokens.space8),
            color = ColorPalette.divider
        )

        // Period navigation: previous, period label, next
        Row(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.controlsPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // canGoBack gates both taps and the icon: when it is false, IconButton ignores clicks
            // and the greyed ic_prev_disabled drawable is shown.
            val canGoBack = statsData.canGoBack
            // RoundedCornerShape(50) is a 50 percent corner radius, so the 32 dp square button is
            // clipped to a circle.
            IconButton(
                onClick = { onDatePeriodChange(Direction.BACKWARD) },
                enabled = canGoBack,
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable { },
                content = {
                    val iconRes = if (statsData.canGoBack) {
                        R.drawable.ic_prev
                    } else {
                        R.drawable.ic_prev_disabled
                    }
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = "back"
                    )
                }
            )

            // weight(1f) gives the label all the width left after the two 32 dp buttons, which
            // keeps it centred between them.
            Text(
                text = statsData.periodLabel,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h6.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp
                ),
                textAlign = TextAlign.Center
            )

            // Mirrors the back button: when canGoForward is false, taps are disabled and
            // ic_next_disabled is shown; otherwise a tap sends Direction.FORWARD.
            val canGoForward = statsData.canGoForward
            IconButton(
                onClick = { onDatePeriodChange(Direction.FORWARD) },
                enabled = canGoForward,
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable { },
                content = {
                    val iconRes = if (statsData.canGoForward) {
                        R.drawable.ic_next
                    } else {
                        R.drawable.ic_next_disabled
                    }
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = "next"
                    )
                }
            )
        }

        // Leaves a 12 dp gap below the navigation row, inside the card background.
        Spacer(Modifier.height(12.dp))
    }
}
