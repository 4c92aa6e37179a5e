/*
 * Pins the progress icon to the parent's top-start corner, inset by SPACING_S on both edges.
 */
package app.results.ui

import androidx.constraintlayout.compose.ConstrainScope
import ui.theme.SpacingTokens

internal val ProgressIconConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, SpacingTokens.SPACING_S)
    start.linkTo(parent.start, SpacingTokens.SPACING_S)
}
