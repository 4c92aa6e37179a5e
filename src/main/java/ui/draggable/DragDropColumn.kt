/*
 * Shows a lazy vertical list whose rows can be reordered by dragging, with reorder callbacks
 * passed on to onSwap. One drag-drop state, remembered against the list state, is shared by the
 * gesture handler and every row. The handler feeds it drag start and movement, then may launch a
 * scroll animation whose distance comes from the state's snapDistance. Ending or cancelling a drag
 * resets that state and stops any scroll.
 */
package ui.draggable

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.theme.ColorPalette

@Composable
fun <T> DragDropColumn(
    state: LazyListState,
    items: List<T>,
    onSwap: (Int, Int) -> Unit,
    isAllowed: (Int) -> Boolean = { true },
    itemContent: @Composable LazyItemScope.(Int, T) -> Unit,
) {
    // Index pairs reported by the drag state go straight to onSwap; the caller must reorder items
    // itself.
    val dragDropState = rememberDragDropState(state) { from, to -> onSwap(from, to) }
    // Kept in composition state so the running scroll job survives recomposition; null until the
    // first scroll starts.
    var dragJob by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    // Used for both end and cancel, so no scroll animation keeps moving the list after the finger
    // lifts.
    fun reset() {
        dragDropState.reset()
        dragJob?.cancel()
    }

    LazyColumn(
        contentPadding = PaddingValues(all = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .pointerInput(dragDropState) {
                // Keyed on dragDropState, so the detector restarts if that state object is
                // replaced.
                detectDragGestures(
                    onDragStart = { offset -> dragDropState.onDragStart(offset) },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        dragDropState.onDrag(dragAmount)
                        // Only one scroll animation runs at a time while dragging.
                        if (dragJob?.isActive == true) return@detectDragGestures
                        val snapDistance = dragDropState.snapDistance().takeIf { it != 0f }
                        if (snapDistance != null)
                            dragJob = scope.launch {
                                // The scroll overshoots the reported distance by 30 percent: a
                                // snapDistance of 100f scrolls 130 pixels.
                                dragDropState.lazyListState.animateScrollBy(
                                    snapDistance * 1.3f,
                                    tween(easing = FastOutLinearInEasing),
                                )
                            }
                        else
                            dragJob?.cancel()
                    },
                    onDragEnd = { reset() },
                    onDragCancel = { reset() },
                )
            },
        state = state,
    ) {
        // The predicate is bound to this row's index, so DraggableItem receives a check for its
        // own position only.
        itemsIndexed(items) { index, item ->
            DraggableItem(dragDropState, index, isAllowed = { isAllowed(index) }) { isDragging ->
                val elevation by animateDpAsState(
                    targetValue = if (isDragging) 4.dp else 0.dp,
                    label = "",
                )
                Surface(
                    elevation = elevation,
                    color = ColorPalette.itemBackground,
                ) { itemContent(index, item) }
            }
        }
    }
}
