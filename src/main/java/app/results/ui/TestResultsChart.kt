/*
 * Draws a horizontally scrolling chart of test results with one column per ResultItem: dashed
 * level lines, line segments between results, point markers, month labels and an info box for a
 * selected point. TestResultsChart computes the shared geometry and hands it to three drawers
 * stacked in one Box, so all of them must use the same x and y formulas to line up. Selection
 * lives in one MutableState<Int> that holds the selected index, or -1 when nothing is selected.
 * Point tap targets set or toggle it, a tap on the row clears it, and ChartInfo is shown while it
 * is not -1. An item with resultIndex -1 gets a column and month label but no point, segment or
 * tap target.
 */
package app.results.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.compose_common.ui.DashedShapeDirection
import com.jalnenex.breeze.insights.R
import app.insight.model.ResultItem
import app.animation.DashedShape
import app.resources.toLocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import ui.theme.ColorPalette
import ui.theme.MeasureUnconstrainedViewWidth
import ui.theme.SpacingTokens

/**
 * Used as the chart's drawn height; every y position is measured down from it, so a point at level
 * 0 sits near the bottom.
 */
private val ChartWidth = 120.dp
/**
 * Subtracted once from ChartWidth before the remaining height is split into level steps.
 */
private val ChartPadding = 16.dp
private val PointSize = 16.dp
private val SelectedPointSize = 24.dp
/**
 * Number of columns that fit across the screen width; with more results than this, the chart
 * scrolls.
 */
private const val DefaultColumns = 6

@Composable
fun TestResultsChart(modifier: Modifier, levelsCount: Int, testResults: List<ResultItem>) {
    // Keyed on testResults, so the selection falls back to -1 whenever a different list is passed
    // in.
    val selectedPoint = remember(testResults) { mutableStateOf(-1) }
    val rowsCount = testResults.size

    // Holds the vertical distance in Dp between adjacent levels. With 5 levels it is (120 - 16) /
    // 4 = 26dp. It needs at least two levels to be finite.
    val columnWidthPx = ((ChartWidth - ChartPadding) / (levelsCount - 1))
    // Width of one result column. On a 360dp-wide screen it is 60dp, so six columns fill the
    // screen.
    val rowHeight = (LocalConfiguration.current.screenWidthDp.dp / DefaultColumns)
    val horizontalScroll = rememberScrollState()

    // horizontal scrolling container, starting at the latest results
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = SpacingTokens.space8)
            .horizontalScroll(horizontalScroll, reverseScrolling = true)
    ) {
        // The three layers overlap at the same origin. Each one is chartWidth tall and rowHeight *
        // rowsCount wide, so grid, lines and points share coordinates.
        Box(
            modifier = Modifier
                .padding(vertical = SpacingTokens.chartVerticalPadding)
                .padding(top = 19.dp)
        ) {

            // horizontal levels lines
            DrawHorizontalLevelsLines(ChartWidth, rowHeight, rowsCount, levelsCount)

            // draw lines from point to point
            DrawLines(
                ChartWidth,
                rowHeight,
                rowsCount,
                testResults,
                columnWidthPx,
                selectedPoint = selectedPoint
            )

            // draw points and month labels
            DrawPointsAndMonths(
                Modifier.align(Alignment.BottomCenter),
                selectedPoint,
                testResults,
                rowHeight,
                ChartWidth,
                columnWidthPx
            )
        }

        // Placed in the outer Box after the chart, so the info box draws over it and scrolls with
        // it.
        if (selectedPoint.value != -1) // selected point and chart info
            ChartInfo(
                modifier = Modifier,
                index = selectedPoint.value,
                offsetX = rowHeight,
                columns = rowsCount,
                item = testResults[selectedPoint.value]
            )
    }
}

@Composable
private fun DrawHorizontalLevelsLines(
    chartWidth: Dp,
    rowHeight: Dp,
    rowsCount: Int,
    levelsCount: Int
) {
    // Arrangement.SpaceBetween spreads the levelsCount lines evenly between the top and bottom
    // contentPadding. The first and last lines sit at the padding edges.
    Column(
        modifier = Modifier
            .height(chartWidth)
            .padding(vertical = SpacingTokens.contentPadding)
            .width(rowHeight * rowsCount),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        repeat(levelsCount) {
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.contentPadding)
                    .background(
                        ColorPalette.textSecondary,
                        DashedShape(10.dp, 0.4f, DashedShapeDirection.HORIZONTAL)
                    )
            )
        }
    }
}

/**
 * Draws a 4dp segment between each pair of neighbouring results. While any point is selected,
 * segments turn to the secondary text colour so the selected point stands out.
 */
@Composable
private fun DrawLines(
    chartWidth: Dp,
    rowHeight: Dp,
    rowsCount: Int,
    testResults: List<ResultItem>,
    columnWidthPx: Dp,
    selectedPoint: MutableState<Int>
) {
    Canvas(modifier = Modifier
        .height(chartWidth)
        .width(rowHeight * rowsCount)) {
        // getOrNull returns null for the last item, so n results give at most n - 1 segments.
        testResults.forEachIndexed { index, result ->
            val next = testResults.getOrNull(index + 1)
            // A resultIndex of -1 at either end skips the segment, so a missing month leaves a gap
            // instead of a line bridging it.
            if (result.resultIndex != -1 && next != null && next.resultIndex != -1)
                // x is the column centre plus 1.5dp, and y uses the same formula as the point
                // images. For example, with rowHeight 60dp and a 26dp step, index 3 at level 2
                // starts at x = 30 + 180 + 1.5 = 211.5dp and y = 120 - 8 - 52 = 60dp.
                drawLine(
                    color = if (selectedPoint.value == -1) ColorPalette.brandPrimary else ColorPalette.textSecondary,
                    start = Offset(
                        x = rowHeight.toPx() / 2 + rowHeight.toPx() * index + 1.5.dp.toPx(),
                        y = (chartWidth - PointSize / 2 - (columnWidthPx * result.resultIndex)).toPx()
                    ),
                    end = Offset(
                        x = rowHeight.toPx() / 2 + rowHeight.toPx() * (index + 1) + 1.5.dp.toPx(),
                        y = (chartWidth - PointSize / 2 - (columnWidthPx * testResults[index + 1].resultIndex)).toPx()
                    ),
                    strokeWidth = 4.dp.toPx()
                )
        }
    }
}

@Composable
private fun DrawPointsAndMonths(
    modifier: Modifier,
    selectedPoint: MutableState<Int>,
    testResults: List<ResultItem>,
    rowHeight: Dp,
    chartWidth: Dp,
    columnWidthPx: Dp
) {
    // Aligned to the bottom of the stacked Box. A tap on the row that no point target consumes
    // clears the selection, and indication = null suppresses the ripple.
    Row(
        modifier = modifier
            .height(146.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { selectedPoint.value = -1 }
            ),
        horizontalArrangement = Arrangement.Center
    ) {
        // Each result becomes a column of fixed width rowHeight holding a vertical bar, an
        // optional point and a month label. The tap target is layered above it in the same Box.
        testResults.forEachIndexed { rowIndex, testResult ->
            Box {
                Column(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .width(rowHeight),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(modifier = Modifier.height(chartWidth)) {
                        if (selectedPoint.value == rowIndex)
                            // The selected column gets a second brand-coloured bar, shifted up by
                            // space8, in addition to the widened main bar below.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(SpacingTokens.space8)
                                    .padding(bottom = SpacingTokens.space8)
                                    .offset(y = -SpacingTokens.space8)
                                    .background(ColorPalette.brandPrimary)
                                    .align(Alignment.Center)
                            )
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(if (selectedPoint.value == rowIndex) SpacingTokens.space8 else SpacingTokens.item2dp)
                                .padding(vertical = SpacingTokens.space8)
                                .background(
                                    if (selectedPoint.value == rowIndex) ColorPalette.brandPrimary
                                    else ColorPalette.textSecondary
                                )
                                .align(Alignment.Center)
                        )
                        if (testResult.resultIndex != -1) {
                            val selected = selectedPoint.value
                            // No selection shows every point as ic_point. With a selection, the
                            // selected point uses ic_selected_point1 and all others use
                            // ic_point_unse.
                            val res = when {
                                selected == -1 -> R.drawable.ic_point
                                selected == rowIndex -> R.drawable.ic_selected_point1
                                else -> R.drawable.ic_point_unse
                            }
                            // The offset subtracts half of the image's own size, so a point stays
                            // centred on the same level whether it is drawn at 16dp or 24dp.
                            Image(
                                painter = painterResource(res),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(if (selectedPoint.value == rowIndex) SelectedPointSize else PointSize)
                                    .offset(
                                        y = chartWidth -
                                                (if (selectedPoint.value == rowIndex) SelectedPointSize / 2 else PointSize / 2) -
                                                (columnWidthPx * testResult.resultIndex) -
                                                SpacingTokens.contentPadding
                                    ),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }

                    // Besides the inline rule below, a selection highlights only the selected
                    // month, whether or not other months have results.
                    Spacer(modifier = Modifier.height(SpacingTokens.item2dp))
                    // without a selection every month with a result is highlighted
                    val isHighlighted = if (selectedPoint.value == -1) testResult.resultIndex != -1
                    else selectedPoint.value == rowIndex
                    // Shows the three-letter English month name whatever the device locale is,
                    // centred in the column width.
                    Text(
                        modifier = Modifier.width(rowHeight),
                        text = testResult.date.toLocalDate()
                            .format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = if (isHighlighted) ColorPalette.brandPrimary else ColorPalette.textInactive,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // tap target over the point
                if (testResult.resultIndex != -1)
                    // A 24dp square centred on the point. The x offset rowHeight / 2 - 12dp
                    // centres it in the column, and the y offset puts its centre level with the
                    // point image.
                    Box(modifier = Modifier.height(chartWidth)) {
                        Box(
                            modifier = Modifier
                                .size(SelectedPointSize)
                                .offset(
                                    x = ((rowHeight / 2) - 12.dp),
                                    y = (chartWidth - 12.dp - ((columnWidthPx * testResult.resultIndex)) - 8.dp)
                                )
                                .pointerInput(Unit) {
                                    // Tapping the already selected point sets -1, so the same
                                    // target both selects and deselects. The pointerInput key Unit
                                    // keeps one gesture detector for the life of the column.
                                    detectTapGestures(
                                        onTap = {
                                            selectedPoint.value =
                                                if (selectedPoint.value == rowIndex) -1 else rowIndex
                                        }
                                    )
                                }
                        )
                    }
            }
        }
    }
}

/**
 * Sizes the box to the unconstrained width of the title measured at 14sp. It then centres the box
 * over column index and clamps it inside the total width offsetX * columns.
 */
@Composable
private fun ChartInfo(
    modifier: Modifier,
    index: Int,
    offsetX: Dp,
    columns: Int,
    item: ResultItem
) {
    // The clamp keeps the box inside the chart. With offsetX 60dp, 8 columns and a 100dp box,
    // index 0 gives 0 + 30 - 50 = -20, clamped to 0. Index 7 gives 420 + 30 - 50 = 400, and 400 +
    // 100 exceeds 480, so the offset becomes 380.
    MeasureUnconstrainedViewWidth(
        viewToMeasure = {
            Text(
                text = item.title,
                modifier = Modifier,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        },
        content = { chartInfoWidth ->
            val groupWidth = offsetX * columns
            val pointOffset = offsetX * index
            var offset = pointOffset + offsetX / 2 - chartInfoWidth / 2
            // keep the info box within the chart bounds
            if (offset < 0.dp) offset = 0.dp
            else if ((offset + chartInfoWidth) > groupWidth) offset = groupWidth - chartInfoWidth
            Column(
                modifier = modifier
                    .width(chartInfoWidth)
                    .offset(x = offset)
                    .background(ColorPalette.brandPrimary, RoundedCornerShape(SpacingTokens.contentPadding))
                    .height(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title and date are stacked inside a fixed 32dp-high box.
                Text(
                    text = item.title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = ColorPalette.onBrandPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Shown as day, short English month and year. The -5dp offset pulls it up under
                // the title so both fit in the 32dp box.
                Text(
                    text = item.date.toLocalDate()
                        .format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                    modifier = Modifier.offset(y = (-5).dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = ColorPalette.onBrandPrimary,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    )
}

/**
 * The check-up progress row: the results chart with [currentStats] levels over [latestStats].
 */
@Composable
fun ProgressRow(modifier: Modifier, currentStats: Int, latestStats: List<ResultItem>) =
    TestResultsChart(modifier, currentStats, latestStats)
