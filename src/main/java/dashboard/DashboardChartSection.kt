/*
 * Draws the dashboard's average-mood section: a header row, then, when a mood is supplied, either
 * a mood chart or a no-data placeholder followed by a pill-shaped action button. The single
 * isNoData flag (mood equal to Mood.NONE) drives everything below the header: whether the four
 * card modifiers are applied, which content is shown, the spacer height, the button label and
 * which callback a click fires. A null mood renders only the header.
 */
package dashboard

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.home.R
import com.jalnenex.breeze.moodcore.entity.Mood
import placeholder.NoDataChartPlaceholder
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.modifyIf

/**
 * Callers pass null to show just the header, Mood.NONE to invite logging a first mood, and any
 * other Mood to show the chart built from moodsForEveryWeekDay.
 */
@Composable
internal fun DashboardChartSection(
    mood: Mood?,
    moodsForEveryWeekDay: List<Mood>,
    onOpenStatsScreen: () -> Unit,
    onAddMood: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn()
            .background(ColorPalette.sectionBackground, shape = RectangleShape)
            .padding(bottom = SpacingTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header: stats icon and average mood title
        Row(
            modifier = Modifier.padding(start = SpacingTokens.space16, top = SpacingTokens.space24),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The extra 6dp bottom padding lifts the icon slightly relative to the
            // baseline-aligned title text beside it.
            Icon(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterVertically)
                    .padding(bottom = 6.dp),
                painter = painterResource(id = R.drawable.ic_stats),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // weight(1f) lets the title take the remaining row width after the icon, and
            // alignByBaseline lines its text up within the row.
            Text(
                modifier = Modifier
                    .padding(start = SpacingTokens.spaceSmall)
                    .wrapContentWidth()
                    .alignByBaseline()
                    .weight(1f),
                text = stringResource(id = R.string.average_mood),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.accent,
                    fontSize = 22.sp
                ),
            )
        }

        // CONTENT (chart if tracking exists else no data)
        mood?.let { moodx ->
            val isNoData = moodx == Mood.NONE
            // In the no-data case the modifier order matters: padding comes first so the card is
            // inset, then clip rounds the corners, then background fills only that clipped inset
            // area; swapping clip and background would leave square corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .modifyIf(isNoData) {
                        padding(top = SpacingTokens.spaceSmall)
                    }
                    .modifyIf(isNoData) {
                        padding(horizontal = SpacingTokens.space16)
                    }
                    .modifyIf(isNoData) {
                        clip(RoundedCornerShape(SpacingTokens.cornerRadius))
                    }
                    .modifyIf(isNoData) {
                        background(ColorPalette.surface)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Mood.NONE is treated as no tracking data, so the placeholder replaces the chart;
                // moodsForEveryWeekDay is only used on the chart path.
                if (isNoData) {
                    NoDataChartPlaceholder()
                } else {
                    DashboardMoodChart(moodx, moodsForEveryWeekDay)
                }
                // The gap before the button is 16dp under the placeholder card and 24dp under the
                // chart.
                Spacer(modifier = Modifier.height(if (isNoData) SpacingTokens.space16 else SpacingTokens.space24))

                // Button: title and forward arrow
                Row(
                    modifier = Modifier
                        .widthIn(min = 125.dp)
                        .height(38.dp)
                        .clip(shape = RoundedCornerShape(50))
                        .background(ColorPalette.accent)
                        .padding(horizontal = SpacingTokens.space24)
                        .clickable { if (isNoData) onAddMood() else onOpenStatsScreen() },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label follows the same flag as the click handler, so the text always
                    // matches the action: log a mood when there is no data, open stats otherwise.
                    Text(
                        text = stringResource(if (isNoData) R.string.mood_log_btn_title else R.string.open_stats),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.button.copy(
                            color = ColorPalette.surface,
                            fontSize = 17.sp
                        ),
                    )
                    // The fixed 18dp box reserves a constant slot for the arrow so SpaceBetween
                    // keeps the label and arrow at opposite ends even when the label is short.
                    Box(
                        modifier = Modifier.size(18.dp)
                    ) {
                        // CenterEnd pins the arrow to the right edge of its box, and the 2dp top
                        // padding nudges it down to sit level with the label text.
                        Image(
                            painter = painterResource(id = R.drawable.ic_forward_arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(top = 2.dp)
                        )
                    }
                }
                // Trailing space under the button, added on both the chart and placeholder paths.
                Spacer(modifier = Modifier.height(SpacingTokens.space24))
            }
        }
    }
}
