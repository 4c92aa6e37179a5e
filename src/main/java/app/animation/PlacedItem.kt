/*
 * A measured child with its order, x offset and row top.
 */
package app.animation

import androidx.compose.ui.layout.Placeable

internal class PlacedItem(
    val index: Int,
    val placeable: Placeable,
    val offset: Int,
    val line: Int
)
