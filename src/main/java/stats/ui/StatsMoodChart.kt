/*
 * Draws a mood chart: a column of mood icons on the left, one bar per entry of the chart's mood
 * list, an optional horizontal line for the average mood and, in month mode, a row of day numbers
 * underneath. StatsMoodChart reads the moods, average mood and enabled flag from ChartData. It
 * pairs each mood by index with a label from axisLabels and hands both to MoodChartBar. barWidth,
 * barSpacing and shouldShowLabel pick sizes and dotted markers per StatsMode. Both the bars and
 * the average line split a fixed 160dp height into five bands, so a given mood id lands at the
 * same height in each.
 */
package stats.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.space
import app.common.unsetIndex
import app.stats.ChartData
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.stats.R
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun StatsMoodChart(statsMode: StatsMode, chartData: ChartData
) {
    val moodList = chartData.moods
    val averageMood = chartData.averageMood
    val isTodayDisplayed = chartData.enabled

    // Each value is passed to MoodChartIcon as a drawable resource id, one icon per entry in the
    // order the collection yields them.
    val moodIconList = moodIcons.values
    Column(modifier = Modifier
        .wrapContentHeight()
        .padding(top = SpacingTokens.space8)
        .padding(horizontal = SpacingTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // 180dp minus the 20dp bottom padding leaves 160dp, the same height as the bar
            // canvases, so SpaceAround spreads the icons over the bars' vertical range.
            Column(
                modifier = Modifier
                    .height(180.dp)
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                moodIconList.forEach { icon ->
                    MoodChartIcon(icon)
                }
            }

            // The bar row, the average line and the month date row are stacked in this one Box, so
            // the line and dates overlay the bars.
            Box(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = SpacingTokens.space16, end = 12.dp)
                ) {
                    // Read on each recomposition from the system default clock and zone.
                    val currentDay = LocalDate.now().dayOfWeek
                    val labels = axisLabels(statsMode)
                    moodList.forEachIndexed { index, mood ->
                        val labelText = labels.getOrElse(index) { Int.unsetIndex.toString() }
                        val labelColor = when {
                            // Week labels come from DayOfWeek.toString(), which matches the enum
                            // name, so only a week chart can highlight today. Numeric month labels
                            // and month names never equal a weekday name.
                            isTodayDisplayed && labelText == currentDay.name -> ColorPalette.todayLabel
                            else -> ColorPalette.labelColor
                        }

                        // Equal weights give every bar cell the same share of the row's width,
                        // whatever the mood count.
                        Box(modifier = Modifier.weight(1f)) {
                            MoodChartBar(mood, statsMode, labelColor, labelText)
                        }
                    }

                    // Outside month mode shouldShowLabel is always true, so a dotted line closes
                    // the row after the last bar. In month mode it depends on whether
                    // Int.unsetIndex is divisible by 7.
                    if (shouldShowLabel(statsMode, Int.unsetIndex.toString())) {
                        Image(
                            painter = painterResource(R.drawable.ic_dotted_line),
                            contentDescription = null,
                            modifier = Modifier
                                .size(2.dp, 180.dp)
                                .padding(top = 16.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                // Mood.NONE means there is no average to plot, so the line is skipped.
                if (averageMood != Mood.NONE) {
                    AverageMoodLine(averageMood)
                }

                if (statsMode == StatsMode.MONTH) {
                    // Pinned to the bottom of the Box so the day numbers sit in the label strip,
                    // which MoodChartBar leaves blank in month mode.
                    ShowMonthXAxisDates(modifier = Modifier.align(Alignment.BottomStart))
                }
            }
        }

        Spacer(modifier = Modifier.height(SpacingTokens.space16))
    }
}

@Composable
private fun AverageMoodLine(averageMood: Mood) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = SpacingTokens.space16, end = SpacingTokens.space8)
    ) {
        // Uses a fixed 160dp instead of the canvas's own size so the line lines up with the 160dp
        // bar canvases. The start padding matches the bar row's start padding.
        val chartHeightPx = 160.dp.toPx()
        val barHeight = chartHeightPx / 5
        val offsetY = (averageMood.id - 1) * barHeight
        // Gives the centre of the mood's band, measured from the bottom. For id 3: bands are 32dp,
        // offsetY = 64dp, so yPos = 160 - 80 = 80dp from the top. For id 5, yPos = 16dp, the same
        // y as the top of a full bar.
        val yPos = chartHeightPx - (offsetY + barHeight / 2f)
        val lineWidth = 4.dp.toPx()

        drawRoundRect(
            color = ColorPalette.averageLine,
            topLeft = Offset(0f, yPos),
            size = Size(width = size.width, height = lineWidth),
            cornerRadius = CornerRadius(2.dp.toPx())
        )
    }
}

@Composable
private fun MoodChartBar(mood: Mood, statsMode: StatsMode, labelColor: Color, labelText: String) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The dotted marker is drawn at the left edge of the bar cell, before the bar, so the bar
        // paints over it.
        if (shouldShowLabel(statsMode, labelText)) {
            Image(
                painter = painterResource(R.drawable.ic_dotted_line),
                contentDescription = null,
                modifier = Modifier
                    .size(2.dp, 180.dp)
                    .align(Alignment.CenterStart)
                    .padding(top = 16.dp),
                contentScale = ContentScale.Fit
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 2.dp)
        ) {
            Canvas(
                modifier = Modifier
                    .width(barWidth(statsMode))
                    .height(160.dp)
            ) {
                // With the 160dp height, barHeight is 32dp and radiusValue is 16dp. The background
                // block therefore starts 16dp down and is 144dp tall, reaching the bottom.
                val totalHeight = size.height
                val barHeight = totalHeight / 5
                val radiusValue = barHeight / 2
                val axisXOffset2 = radiusValue
                drawRoundRect(
                    color = Color.Green,
                    topLeft = Offset(0f, axisXOffset2),
                    size = Size(width = size.width, height = totalHeight - radiusValue),
                    cornerRadius = CornerRadius(2.dp.toPx())
                )

                if (mood != Mood.NONE) {
                    // The bar grows up from the bottom to the centre of the mood's band. Id 1
                    // gives barY = 16dp (top at 144dp); id 5 gives barY = 144dp (top at 16dp),
                    // matching the background top and AverageMoodLine's y.
                    val barY = (mood.id - 1) * barHeight + radiusValue
                    drawRoundRect(
                        color = ColorPalette.accent,
                        topLeft = Offset(0f, totalHeight - barY),
                        size = Size(width = size.width, height = barY),
                        cornerRadius = CornerRadius(2.dp.toPx())
                    )
                }
            }
            Text(
                text = if (StatsMode.MONTH == statsMode) String.space else labelText.first().toString(),
                modifier = Modifier
                    .background(
                        color = labelColor,
                        shape = RoundedCornerShape(0.dp, 0.dp, 2.dp, 2.dp)
                    )
                    .padding(top = SpacingTokens.space4)
                    .width(barSpacing(statsMode))
                    .height(20.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = ColorPalette.accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

@Composable
private fun MoodChartIcon(icon: Int) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun ShowMonthXAxisDates(modifier: Modifier) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 28.dp, end = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        val axisLabels = axisLabels(StatsMode.MONTH)
        val barSpacing = barSpacing(StatsMode.MONTH)

        items(axisLabels) { labelText ->
            if (labelText.toInt()%7 == 0) {
                Text(
                    text = labelText,
                    modifier = Modifier
                        .background(
                            color = ColorPalette.labelBackground,
                            shape = RoundedCornerShape(0.dp, 0.dp, 2.dp, 2.dp)
                        )
                        .padding(start = 2.dp, top = SpacingTokens.space4)
                        .width(barSpacing)
                        .height(20.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = ColorPalette.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}

// In month mode only every seventh day gets a dotted marker; other modes always do.
private fun shouldShowLabel(statsMode: StatsMode, labelText: String): Boolean {
    // labelText.toInt() runs only in month mode, where the labels are numeric. Week and year
    // labels are names and would not parse.
    return if (statsMode == StatsMode.MONTH) labelText.toInt()%7 == 0 else true
}

private fun barWidth(statsMode: StatsMode): Dp {
    // This when has no else branch, so adding a StatsMode value requires a width here.
    return when (statsMode) {
        StatsMode.WEEK -> 20
        StatsMode.MONTH -> 4
        StatsMode.YEAR -> 10
    }.dp
}

private fun barSpacing(statsMode: StatsMode): Dp {
    // Used as the label width under each bar. Week and month labels are 20dp wide and year labels
    // 10dp.
    return when (statsMode) {
        StatsMode.MONTH -> 20
        StatsMode.WEEK -> 20
        StatsMode.YEAR -> 10
    }.dp
}

/**
 * Builds a new list on each call: week gives MONDAY to SUNDAY (7), month gives "1" to "31" and
 * year gives JANUARY to DECEMBER (12), in enum order.
 */
private fun axisLabels(statsMode: StatsMode): List<String> {
    val labels = mutableListOf<String>()
    when (statsMode) {
        StatsMode.WEEK -> DayOfWeek.values().forEach { labels.add(it.toString()) }
        StatsMode.MONTH -> (1..31).toList().forEach { labels.add(it.toString()) }
        StatsMode.YEAR -> Month.values().forEach { labels.add(it.toString()) }
    }
    return labels
}
