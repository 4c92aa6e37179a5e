/*
 * Keeps one PagerState across recomposition and saved-state recreation. On first use, the state is
 * built from initialPage, maxPage and onPageChanged. On recreation, the saver rebuilds it from the
 * arguments of the current call and then applies the saved Bundle. The listener lives only in the
 * constructor and is not part of the Bundle.
 */
package breeze.compose.pager

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.jalnenex.breeze.compose_common.ui.pager.PagerState

@Composable
internal fun rememberPagerState(
    initialPage: Int = 0,
    maxPage: Int = 0,
    onPageChanged: (Int) -> Unit = {}
): PagerState = rememberSaveable(
    saver = pagerStateSaver(initialPage, maxPage, onPageChanged)
) {
    PagerState(
        currentPage = initialPage,
        maxPage = maxPage,
        onPageChangedListener = onPageChanged
    )
}

private fun pagerStateSaver(
    initialPage: Int,
    maxPage: Int,
    onPageChanged: (Int) -> Unit
) = Saver<PagerState, Bundle>(
    save = { pagerState -> pagerState.saveState() },
    restore = { bundle ->
        PagerState(
            currentPage = initialPage,
            maxPage = maxPage,
            onPageChangedListener = onPageChanged
        ).apply {
            // The Bundle is applied after construction, so any values it restores take the place
            // of the constructor arguments.
            restoreState(bundle)
        }
    }
)
