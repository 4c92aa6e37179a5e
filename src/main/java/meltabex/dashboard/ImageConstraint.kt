/*
 * Centers an element horizontally in the parent and places its top the high spacing token below
 * the parent's top.
 */
package meltabex.dashboard

import androidx.constraintlayout.compose.ConstrainScope
import ui.theme.SpacingTokens

internal object ImageConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top, SpacingTokens.high)
            centerHorizontallyTo(parent)
        }
    }
}
