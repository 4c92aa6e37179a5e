/*
 * Places an element a moderate spacing below the given anchor and centers it horizontally in the
 * parent. The anchor is fixed when the object is built, and the rules match SubtitleConstraint's.
 */
package meltabex.dashboard

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import ui.theme.SpacingTokens

internal class TitleConstraint(private val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(anchorRef.bottom, SpacingTokens.moderateSpacing)
            centerHorizontallyTo(parent)
        }
    }
}
