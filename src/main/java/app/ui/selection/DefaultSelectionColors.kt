/*
 * Maps an enabled flag to one of the colors given at construction and returns it as Compose State
 * for selection, background and handles. Selection and handle colors share enabledHandleColor when
 * enabled.
 */
package app.ui.selection

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class DefaultSelectionColors(
    private val enabledHandleColor: Color,
    private val selectionBackgroundColor: Color,
    private val backgroundColor: Color,
    private val cursorColor: Color,
    private val inactiveHandleColor: Color,
    override val colorState: Color,
    override val handleColor: Color,
    initialColor: Color
) : RecommendedTestDataStore {
    /**
     * A 1.dp stroke in initialColor, built once when the object is created.
     */
    override val handleColorState = BorderStroke(1.dp, initialColor)

    /**
     * rememberUpdatedState keeps one State across recompositions and sets its value to the color
     * chosen by the latest enabled flag.
     */
    @Composable
    override fun selectionColor(enabled: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) enabledHandleColor else selectionBackgroundColor
    )

    @Composable
    override fun backgroundColorFor(enabled: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) backgroundColor else cursorColor
    )

    @Composable
    override fun handleColorFor(enabled: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) enabledHandleColor else inactiveHandleColor
    )
}
