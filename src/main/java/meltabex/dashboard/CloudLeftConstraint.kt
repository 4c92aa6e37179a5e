/*
 * Pins an element to the parent's top-start corner, pushed down from the top by the edge spacing
 * token.
 */
package meltabex.dashboard

import androidx.constraintlayout.compose.ConstrainScope
import ui.theme.SpacingTokens

internal object CloudLeftConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top, SpacingTokens.edgeSpacing)
            start.linkTo(parent.start)
        }
    }
}
