/*
 * Pins a composable to its parent's top, centered horizontally.
 */
package app.sharing2

import androidx.constraintlayout.compose.ConstrainScope

val AppNameConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    centerHorizontallyTo(parent)
}
