/*
 * Pins an element flush to the parent's bottom-end corner, with no margin on either link.
 */
package meltabex.dashboard

import androidx.constraintlayout.compose.ConstrainScope

internal object LeafRightConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
