package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the lower quote icon at the parent's end, below the quote text
internal class QuoteBottomConstraints(private val quoteText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * Reads quoteText on each call; the screen rebuilds this instance when quoteText
     * changes.
     */
    override fun invoke(scope: ConstrainScope) {
        constrain(scope)
    }

    fun constrain(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(quoteText.bottom)
    }
}
