package app.passcode.ui2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object PasscodePadSingletons {
    // Empty item content used by the passcode pad
    @JvmField
    var passcodePadLambda: @Composable LazyGridItemScope.() -> Unit = {}

    /**
     * The getter reads the field on every access, so reassignments take effect.
     */
    val lambda: @Composable LazyGridItemScope.() -> Unit
        get() = passcodePadLambda
}
