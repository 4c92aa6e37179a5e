package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the author text at the parent's start, below the lower quote icon
internal class AuthorConstraints(private val quotesBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * Reads quotesBottom on each call; the screen rebuilds this instance when quotesBottom
     * changes.
     */
    override fun invoke(scope: ConstrainScope) {
        constrain(scope)
    }

    fun constrain(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(quotesBottom.bottom)
    }
}
