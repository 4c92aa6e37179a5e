/*
 * Pins the info icon to the parent's top-end corner, inset by SPACING_S on both edges.
 */
package app.results.ui

import androidx.constraintlayout.compose.ConstrainScope
import ui.theme.SpacingTokens

internal val InfoIconConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, SpacingTokens.SPACING_S)
    top.linkTo(parent.top, SpacingTokens.SPACING_S)
}
