package ui.draggable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

@Composable
fun rememberDragDropState(lazyListState: LazyListState, onSwap: (Int, Int) -> Unit): DragDropState =
    remember(lazyListState) { DragDropState(lazyListState, onSwap) }

/**
 * The item being dragged in a LazyColumn: which one, how far it has moved, and when it passes the
 * middle of a neighbour, the swap of the two (onSwap(from, to)).
 */
class DragDropState(val lazyListState: LazyListState, private val onSwap: (Int, Int) -> Unit) {
    var draggedIndex by mutableStateOf<Int?>(null)
        private set
    private var dragOffset by mutableStateOf(0f)
    private var startTop = 0

    private val draggedItem: LazyListItemInfo?
        get() = draggedIndex?.let { index -> lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } }

    /** How far the dragged item is drawn from its own slot. */
    val draggedOffset: Float
        get() = draggedItem?.let { startTop + dragOffset - it.offset } ?: 0f

    fun onDragStart(offset: Offset) {
        lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
            ?.let {
                draggedIndex = it.index
                startTop = it.offset
            }
    }

    fun onDrag(offset: Offset) {
        dragOffset += offset.y
        val item = draggedItem ?: return
        val top = startTop + dragOffset
        val middle = top + item.size / 2
        val target = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index != item.index && middle.toInt() in it.offset..(it.offset + it.size)
        } ?: return
        onSwap(item.index, target.index)
        draggedIndex = target.index
    }

    /** The distance to scroll when the dragged item runs past the top or bottom edge, else 0. */
    fun snapDistance(): Float {
        val item = draggedItem ?: return 0f
        val top = startTop + dragOffset
        val bottom = top + item.size
        val info = lazyListState.layoutInfo
        return when {
            dragOffset > 0 && bottom > info.viewportEndOffset -> bottom - info.viewportEndOffset
            dragOffset < 0 && top < info.viewportStartOffset -> top - info.viewportStartOffset
            else -> 0f
        }
    }

    fun reset() {
        draggedIndex = null
        dragOffset = 0f
        startTop = 0
    }
}

/**
 * One row of a DragDropColumn; the dragged row is drawn at its finger position, above the others.
 */
@Composable
fun LazyItemScope.DraggableItem(
    state: DragDropState,
    index: Int,
    isAllowed: () -> Boolean = { true },
    content: @Composable (isDragging: Boolean) -> Unit,
) {
    val dragging = index == state.draggedIndex && isAllowed()
    val modifier = if (dragging) Modifier.zIndex(1f).graphicsLayer { translationY = state.draggedOffset }
    else Modifier
    Column(modifier = modifier) { content(dragging) }
}
