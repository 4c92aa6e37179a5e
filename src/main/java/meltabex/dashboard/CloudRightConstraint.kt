/*
 * Pins an element to the parent's top-end corner, pushed down from the top by the offset spacing
 * token.
 */
package meltabex.dashboard

import androidx.constraintlayout.compose.ConstrainScope
import ui.theme.SpacingTokens

internal object CloudRightConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top, SpacingTokens.offsetSpacing)
            end.linkTo(parent.end)
        }
    }
}
