/*
 * Draws a weekly mood chart with a column of five mood icons beside one vertical bar per entry in
 * moods, an optional horizontal line for the average mood, and a row of weekday initials
 * underneath. The icons, bars and line all use a 160 dp height split into five 32 dp segments, so
 * a mood id's level lines up with the center of one icon. Today's initial gets a different
 * background color.
 */
package dashboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.home.R
import com.jalnenex.breeze.moodcore.entity.Mood
import java.time.DayOfWeek
import java.time.LocalDate
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun DashboardMoodChart(
    averageMood: Mood,
    moods: List<Mood>,
) {
    // Container column
    Column(
        modifier =
            Modifier
                .wrapContentSize()
                .padding(top = SpacingTokens.space8)
                .padding(horizontal = SpacingTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon column is 32 dp wide and the chart LazyRow starts 24 dp in, which adds up to
        // the 56 dp start padding of the weekday row so that the letters sit under the bars.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Mood icons
            Column(
                modifier = Modifier.height(160.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Five 32 dp icons fill the 160 dp column exactly, so SpaceBetween leaves no gaps
                // and the icon centers fall at 16, 48, 80, 112 and 144 dp, the same midpoints the
                // bars and line use.
                MoodChartIcon(R.drawable.ic_chart_happy_mood)
                MoodChartIcon(R.drawable.ic_chart_good_mood)
                MoodChartIcon(R.drawable.ic_chart_normal_mood)
                MoodChartIcon(R.drawable.ic_chart_sad_mood)
                MoodChartIcon(R.drawable.ic_chart_unhappy_mood)
            }

            // Chart area fills the remaining width
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // The bars are centered as a group, so their horizontal position depends on how
                // many moods there are.
                LazyRow(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    items(moods) { mood ->
                        AverageMoodChartBar(mood)
                    }
                }
                // The line is drawn after the LazyRow inside the same Box, so it paints over the
                // bars; Mood.NONE shows bars only.
                if (averageMood != Mood.NONE) {
                    AverageMoodForWeekLine(averageMood)
                }
            }
        }

        // Row for days of the week
        val selectedDay = LocalDate.now().dayOfWeek

        LazyRow(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(start = 56.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // values() runs from MONDAY to SUNDAY, and each label uses the first letter of the
            // enum name, e.g. "M". Each label is 20 dp wide like a bar, so with seven moods the
            // nth letter sits under the nth bar.
            items(DayOfWeek.values()) { dayOfWeek ->
                val dayOfWeekBackgroundColor =
                    if (dayOfWeek == selectedDay) ColorPalette.selectedWeekdayColor else ColorPalette.weekdayColor
                Text(
                    modifier =
                        Modifier
                            .background(
                                dayOfWeekBackgroundColor,
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 2.dp,
                                    bottomStart = 2.dp,
                                ),
                            ).padding(top = SpacingTokens.space4)
                            .width(20.dp),
                    text = dayOfWeek.name.first().toString(),
                    textAlign = TextAlign.Center,
                    style =
                        MaterialTheme.typography.labelSmall.copy(
                            color = ColorPalette.moodBarFill,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                )
            }
        }
    }
}

@Composable
private fun AverageMoodChartBar(mood: Mood) {
    Box {
        Canvas(
            modifier =
                Modifier
                    .width(20.dp)
                    .height(160.dp),
        ) {
            // With a 160 dp canvas, segmentHeight is 32 dp and moodY is 16 dp, half a segment.
            val barHeight = size.height
            val segmentHeight = barHeight / 5
            val moodY = segmentHeight / 2
            val cornerRadius = CornerRadius(x = 2.dp.toPx(), y = 2.dp.toPx())

            // The track starts at moodY and is 144 dp tall, so its top lines up with the center of
            // the top icon.
            drawRoundRect(
                color = ColorPalette.moodBarBackground,
                topLeft = Offset(0f, moodY),
                size = Size(size.width, barHeight - moodY),
                cornerRadius = cornerRadius,
            )

            // A NONE mood draws only the background track.
            if (mood != Mood.NONE) {
                // Example: id 1 gives 16 dp, whose top at 144 dp is the bottom icon's center. Id 5
                // gives 4 × 32 + 16 = 144 dp, whose top at 16 dp is the top icon's center and
                // fills the whole track.
                val fillHeight = (mood.id - 1) * segmentHeight + moodY
                drawRoundRect(
                    color = ColorPalette.moodBarFill,
                    topLeft = Offset(0f, barHeight - fillHeight),
                    size = Size(size.width, fillHeight),
                    cornerRadius = cornerRadius,
                )
            }
        }
    }
}

@Composable
private fun AverageMoodForWeekLine(mood: Mood) {
    // line on chart to represent this weeks average mood
    Canvas(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = SpacingTokens.space8),
    ) {
        // This Canvas has no height modifier, so the chart height is fixed at 160 dp here rather
        // than taken from size.height.
        val barHeight = 160.dp.toPx() // chartAreaHeightPx
        val segmentHeight = barHeight / 5
        // This uses the same formula as the bar fill, so the 4 dp line's top edge sits at the same
        // y as a bar filled to that id. For example, id 3 gives 80 dp, and the line starts 80 dp
        // from the top.
        val avgMoodY = (mood.id - 1) * segmentHeight + segmentHeight / 2f

        val cornerRadius = CornerRadius(x = 2.dp.toPx(), y = 2.dp.toPx())
        drawRoundRect(
            color = ColorPalette.weekLineColor,
            topLeft = Offset(0f, barHeight - avgMoodY),
            size = Size(size.width, 4.dp.toPx()),
            cornerRadius = cornerRadius,
        )
    }
}

@Composable
private fun MoodChartIcon(iconRes: Int) {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
        contentScale = ContentScale.Fit,
    )
}
