package ui.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A colour written as "#RRGGBB" or "#AARRGGBB", as the course data stores it; the empty text of a
 * course not loaded yet is transparent.
 */
fun String.toColor(): Color = if (isEmpty()) Color.Transparent else Color(android.graphics.Color.parseColor(this))

/** Applies [modifier] only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this
