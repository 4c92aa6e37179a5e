/*
 * Lets a Compose nested-scroll chain work inside a hosting View. It turns on nested scrolling for
 * that View. Once the child has scrolled or flung, it claims whatever is left, so no outer Compose
 * parent receives any of it.
 */
package stats.ui

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.ViewCompat

internal class NestedScrollViewConnection(view: View) : NestedScrollConnection {
    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    /**
     * Leaves all fling velocity for the child to use first.
     */
    override suspend fun onPreFling(available: Velocity) = Velocity.Zero

    /**
     * Returning the whole leftover velocity marks it as used here, so outer parents get none of
     * it.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity) = available

    /**
     * In the same way, all scroll delta the child did not use is consumed here.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ) = available
}
