/*
 * Holds a pager's page range, current page and drag offset as Compose state, with the setters
 * keeping minPage ≤ currentPage ≤ maxPage. The offset lives in an Animatable bounded to -1..1.
 * nextPage, previousPage and fling animate that offset, and selectPage then turns the rounded
 * offset into a page change and snaps the offset back to 0. onPageChanged fires during
 * construction and on every currentPage assignment. saveState and restoreState carry the three
 * page values through a Bundle.
 */
package com.jalnenex.breeze.compose_common.ui.pager

import android.os.Bundle
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.math.roundToInt

internal class PagerState(
    initialPage: Int = 0,
    initialMinPage: Int = 0,
    initialMaxPage: Int = 0,
    private val onPageChanged: (Int) -> Unit
) {
    /**
     * A pager of the pages 0 to maxPage that starts on currentPage.
     */
    constructor(currentPage: Int, maxPage: Int, onPageChangedListener: (Int) -> Unit) :
        this(currentPage, 0, maxPage, onPageChangedListener)

    /**
     * Runs before the state properties below are initialized, so it reports initialPage unclamped.
     */
    init {
        onPageChanged(initialPage)
    }

    private var minPageState: Int by mutableStateOf(initialMinPage)
    private var maxPageState: Int by mutableStateOf(initialMaxPage, structuralEqualityPolicy())
    private var currentPageState: Int by mutableStateOf(
        value = initialPage.coerceIn(initialMinPage, initialMaxPage),
        policy = structuralEqualityPolicy()
    )

    var minPage: Int
        get() = minPageState
        set(value) {
            // The current page is pulled into the new range here without calling onPageChanged;
            // the maxPage setter does the same.
            minPageState = value.coerceAtMost(maxPageState)
            currentPageState = currentPageState.coerceIn(minPageState, maxPageState)
        }

    var maxPage: Int
        get() = maxPageState
        set(value) {
            maxPageState = value.coerceAtLeast(minPageState)
            currentPageState = currentPageState.coerceIn(minPageState, maxPageState)
        }

    var currentPage
        get() = currentPageState
        set(value) {
            // With pages 0..4, setting 7 stores 4; listeners are notified even when the page is
            // unchanged.
            currentPageState = value.coerceIn(minPage, maxPage)
            onPageChanged(currentPageState)
        }

    /**
     * Offset in page widths: -1 means moved fully toward the next page, 1 fully toward the
     * previous one.
     */
    private val pageOffsetAnimatable = Animatable(0f).apply {
        updateBounds(
            lowerBound = -1f,
            upperBound = 1f
        )
    }

    /**
     * Within this class only Selected is assigned, in selectPage.
     */
    var selectionState by mutableStateOf(SelectionState.Selected)

    val currentPageOffset: Float
        get() = pageOffsetAnimatable.value

    suspend fun nextPage() {
        if (currentPage == maxPage) return

        pageOffsetAnimatable.animateTo(
            targetValue = -1f,
            animationSpec = tween(500)
        )
        selectPage()
    }

    suspend fun fling(velocity: Float) {
        // Negative velocity heads to the next page, positive to the previous one; either is
        // ignored at its end of the range.
        if (velocity < 0 && currentPage == maxPage) return
        if (velocity > 0 && currentPage == minPage) return

        // Only the sign of velocity is used: an offset of -0.6 rounds to -1 and advances a page,
        // while -0.4 rounds to 0 and stays.
        pageOffsetAnimatable.animateTo(currentPageOffset.roundToInt().toFloat())
        selectPage()
    }

    suspend fun previousPage() {
        if (currentPage == minPage) return

        pageOffsetAnimatable.animateTo(
            targetValue = 1f
        )
        selectPage()
    }

    suspend fun selectPage() {
        // An offset of -1 gives currentPage + 1 and an offset of 1 gives currentPage - 1.
        currentPage -= currentPageOffset.roundToInt()
        settleOffset(0f)
        selectionState = SelectionState.Selected
    }

    /**
     * currentPage is set last so it is clamped against the restored range; a null bundle changes
     * nothing.
     */
    internal fun restoreState(bundle: Bundle?) {
        bundle?.let {
            minPage = it.getInt("min_page", 0)
            maxPage = it.getInt("max_page", 0)
            currentPage = it.getInt("current_page", 0)
        }
    }

    internal fun saveState(): Bundle {
        return Bundle().apply {
            putInt("current_page", currentPage)
            putInt("min_page", minPage)
            putInt("max_page", maxPage)
        }
    }

    /**
     * Snaps without animation, clamped so the offset can't point past the range ends: -1..0 on the
     * first page, 0..1 on the last, and only 0 when they coincide.
     */
    suspend fun settleOffset(value: Float) {
        val upperBounds = if (currentPage == minPage) {
            0f
        } else {
            1f
        }
        val lowerBounds = if (currentPage == maxPage) {
            0f
        } else {
            -1f
        }

        pageOffsetAnimatable.snapTo(
            targetValue = value.coerceIn(
                lowerBounds,
                upperBounds
            )
        )
    }

    override fun toString(): String {
        return "PagerState{" +
                "minPage=" + minPage +
                ", maxPage=" + maxPage +
                ", currentPage=" + currentPage +
                ", currentPageOffset=" + currentPageOffset +
                '}'
    }

    enum class SelectionState {
        Selected,
        Undecided
    }
}
