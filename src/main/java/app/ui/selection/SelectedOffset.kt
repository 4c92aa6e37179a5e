/*
 * Holds a line offset, a selected offset and a selection radius.
 */
package app.ui.selection

import androidx.compose.ui.geometry.Offset

internal data class SelectedOffset(
    val lineOffset: Offset,
    val selectedOffset: Offset,
    val selectedRadius: Float
)
