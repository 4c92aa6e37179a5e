/*
 * Pins an element flush to the parent's bottom-start corner, with no margin on either link.
 */
package meltabex.dashboard

import androidx.constraintlayout.compose.ConstrainScope

internal object LeafLeftConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
