package app.sharing2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * @param topAnchor    reference whose bottom edge the top edge is linked to
 * @param bottomAnchor reference whose bottom edge the bottom edge is linked to
 */
class LinkBelowConstraints(
    private val topAnchor: ConstrainedLayoutReference,
    private val bottomAnchor: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    /**
     * With both vertical edges linked and a fixed height, ConstraintLayout centers the item
     * vertically in the span from the top anchor's bottom to the bottom anchor's bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        // 1) Pin its TOP edge directly under the top anchor's bottom
        scope.top.linkTo(anchor = topAnchor.bottom)
        // 2) Center it horizontally in the parent
        scope.centerHorizontallyTo(scope.parent)
        // 3) Pin its BOTTOM edge to the bottom anchor's bottom
        scope.bottom.linkTo(anchor = bottomAnchor.bottom)
    }
}
