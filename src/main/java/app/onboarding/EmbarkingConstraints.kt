package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the quote text at the parent's start, below the upper quote icon
internal class EmbarkingConstraints(private val quotes: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * Reads quotes on each call; the screen rebuilds this instance when quotes
     * changes.
     */
    override fun invoke(scope: ConstrainScope) {
        constrain(scope)
    }

    fun constrain(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(quotes.bottom)
    }
}
