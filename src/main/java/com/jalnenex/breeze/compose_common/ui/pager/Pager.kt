package com.jalnenex.breeze.compose_common.ui.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * What a page's content knows: the index of the page it draws.
 */
internal interface PagerScope {
    val page: Int
}

/**
 * Shows the current page of [state] and, while its offset moves, the neighbour that slides in. With
 * [swipeEnabled], a horizontal drag moves the offset and the pager settles on the nearest page when
 * the drag ends.
 */
@Composable
internal fun Pager(
    state: PagerState,
    modifier: Modifier = Modifier,
    swipeEnabled: Boolean = true,
    content: @Composable PagerScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    // The width of a page in pixels, known once the pager is measured.
    val pageWidth = remember { FloatArray(1) { 1f } }
    val dragState = rememberDraggableState { delta ->
        scope.launch { state.settleOffset(state.currentPageOffset + delta / pageWidth[0]) }
    }
    Layout(
        content = {
            val first = (state.currentPage - 1).coerceAtLeast(state.minPage)
            val last = (state.currentPage + 1).coerceAtMost(state.maxPage)
            for (index in first..last) {
                key(index) {
                    Box(PageData(index)) {
                        object : PagerScope {
                            override val page = index
                        }.content()
                    }
                }
            }
        },
        modifier = modifier
            .clipToBounds()
            .draggable(
                state = dragState,
                orientation = Orientation.Horizontal,
                enabled = swipeEnabled,
                onDragStopped = { velocity -> state.fling(velocity / pageWidth[0]) }
            )
    ) { measurables, constraints ->
        pageWidth[0] = constraints.maxWidth.toFloat().coerceAtLeast(1f)
        val pageConstraints = constraints.copy(minWidth = constraints.maxWidth, minHeight = constraints.maxHeight)
        val pages = measurables.map { it.measure(pageConstraints) to (it.parentData as PageData).page }
        layout(constraints.maxWidth, constraints.maxHeight) {
            pages.forEach { (placeable, page) ->
                // Page currentPage - offset sits at x = 0: an offset of -1 shows the next page.
                val x = (page - state.currentPage + state.currentPageOffset) * constraints.maxWidth
                placeable.placeRelative(x.roundToInt(), 0)
            }
        }
    }
}
