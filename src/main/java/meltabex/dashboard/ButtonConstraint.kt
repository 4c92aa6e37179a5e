/*
 * Places an element below a given anchor with the high spacing token as the gap, and centers it
 * horizontally in the parent.
 */
package meltabex.dashboard

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import ui.theme.SpacingTokens

internal class ButtonConstraint(private val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(anchorRef.bottom, SpacingTokens.high)
            // The bottom link keeps a halfSpacing margin between this element and the parent's
            // bottom edge.
            bottom.linkTo(parent.bottom, SpacingTokens.halfSpacing)
            centerHorizontallyTo(parent)
        }
    }
}
