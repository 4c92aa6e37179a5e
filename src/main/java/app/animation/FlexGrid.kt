/*
 * Lays out composable children left to right in wrapping rows inside a container that can scroll,
 * and lets a FlexGridState scroll to one item's row. A custom MeasurePolicy measures each child,
 * groups children into rows by the available width, offsets each row by the alignment and records
 * each child as a PlacedItem. Measurement also stores the row top of the item matching
 * flexGridState.index in posState, which the debounced onScrollAction passes to scrollTo.
 */
package app.animation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.common.modifyIf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Time at which the most recently composed FlexGrid was first composed.
private var startTime: Long = 0L

@Composable
fun FlexGrid(
    modifier: Modifier = Modifier,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    alignment: Alignment = Alignment.Center,
    disableScroll: Boolean = false,
    scrollEnabled: Boolean = true,
    flexGridState: FlexGridState,
    reverseScrolling: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Tied to this composition, so a pending scroll job is cancelled when FlexGrid leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Row top in pixels of the target item, written on each measure pass and read when the delayed
    // scroll runs.
    val posState = remember { mutableStateOf(0f) }
    var job: Job? = null
    startTime = remember { System.currentTimeMillis() }

    // Keyed on Unit, so the callback is installed once; calls within 200 ms cancel the pending
    // job, and only the last request scrolls.
    LaunchedEffect(Unit){
        flexGridState.onScrollAction = {
            job?.cancel()
            job = coroutineScope.launch {
                delay(200)
                flexGridState.scrollTo(posState.value.toInt())
            }
        }
    }
    BoxWithConstraints(modifier = modifier) {
        // The outer max height (its min height where the height is unbounded), used as the layout
        // height when scrolling is disabled or nothing is placed.
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        val scrollModifier = Modifier.modifyIf(scrollEnabled) {
            // disableScroll is passed as the enabled flag, which blocks user scrolling while
            // scrollTo can still animate the state.
            verticalScroll(flexGridState.scrollState, !disableScroll, reverseScrolling = reverseScrolling)
        }
        val measurePolicy = object : MeasurePolicy {

            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                val horizontalSpacingPx = horizontalSpacing.roundToPx()
                val verticalSpacingPx = verticalSpacing.roundToPx()
                val maxWidth = constraints.maxWidth

                val placeables = try {
                    // Each child is measured with the grid's own constraints, so it may be as wide
                    // as the whole grid.
                    measurables.map { it.measure(constraints) }.toList()
                } catch (e: NoSuchElementException) {
                    emptyList()
                }
                val placedItems = mutableListOf<PlacedItem>()
                var index = 0
                var line = 0
                var myIndex = 0
                // Each pass builds one row and always takes at least one child, because the
                // overflow check skips an empty row; a child wider than maxWidth gets a row of its
                // own.
                while (index <= placeables.lastIndex) {
                    //Create line loop
                    val line1List = mutableListOf<Placeable>()
                    var line1Size = 0
                    // An item after the first joins the row only if its width plus the current size plus one
                    // spacing stays below maxWidth. With maxWidth 100, spacing 10 and two 40px
                    // items, the first brings the size to 50 and the second would reach 100, so it
                    // wraps.
                    while (line1Size <= maxWidth) {
                        //check overflow
                        if (line1List.isNotEmpty() && index <= placeables.lastIndex &&
                            placeables[index].width + line1Size + horizontalSpacingPx >= maxWidth
                        ) {
                            line1Size -= horizontalSpacingPx
                            break
                        }
                        //continue horizontalLoop
                        if (index <= placeables.lastIndex) {
                            line1List.add(placeables[index])
                            line1Size += placeables[index].width
                            if (line1Size + horizontalSpacingPx < maxWidth) {
                                line1Size += horizontalSpacingPx
                            }
                        } else {
                            break
                        }
                        index++
                    }
                    // Recomputes the row width with spacing only between neighbours: two 30px
                    // items with spacing 10 give 70.
                    line1Size = line1List.sumOf { it.width } + horizontalSpacingPx * (line1List.size - 1)
                    var offset = 0
                    // Only Center, Start and CenterStart are handled; any other alignment throws
                    // from measure.
                    when (alignment) {
                        // With maxWidth 100 and a 70px row, the row starts at 15; a row wider than
                        // maxWidth gets a negative offset.
                        Alignment.Center -> offset = (maxWidth - line1Size) / 2
                        Alignment.Start, Alignment.CenterStart -> offset = horizontalSpacingPx
                        else -> throw IllegalArgumentException("Unsupported Alignment")
                    }
                    line1List.forEachIndexed { index, placeable ->
                        placedItems.add(PlacedItem(myIndex,placeable, offset, line))
                        myIndex++
                        offset += placeable.width
                        if (line1List.size > 1 && index < line1List.lastIndex) {
                            offset += horizontalSpacingPx
                        }
                    }
                    // Rows advance by their tallest child plus the vertical spacing, so children
                    // in a row share a top edge.
                    line += line1List.maxOf { it.height } + verticalSpacingPx
                }
                // The measured height is the lowest item bottom, clamped to the constraints.
                val height = if (!disableScroll && placedItems.isNotEmpty()) {
                    placedItems.maxOf { it.line + it.placeable.height }
                        .coerceIn(constraints.minHeight, constraints.maxHeight)
                } else {
                    height
                }
                if (placedItems.isNotEmpty()) {
                    // first throws NoSuchElementException when no item has that index.
                    val pp = placedItems.first { it.index == flexGridState.index }
                    posState.value = pp.line.toFloat()
                }
                return layout(constraints.maxWidth, height) {
                    placedItems.forEach {
                        // Placement stops at the first child whose bottom passes the height, so
                        // later children stay unplaced, even shorter ones in the same row.
                        if (it.line + it.placeable.height > height) return@layout
                        it.placeable.placeRelative(it.offset, it.line)
                    }
                }
            }
        }
        Layout(
            content = content,
            modifier = scrollModifier,
            measurePolicy = measurePolicy
        )
    }
}

/**
 * remember has no key, so the state from the first composition is kept even if another scrollState
 * is passed later.
 */
@Composable
fun rememberFlexGridState(
    scrollState: ScrollState = rememberScrollState()
): FlexGridState {
    return remember {
        FlexGridState(scrollState)
    }
}
