package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope

// Pins the upper quote icon to the parent's top and start
internal object QuoteUpperConstraints : (ConstrainScope) -> Unit {

    /**
     * Holds no state, so this single instance serves every composition.
     */
    override fun invoke(scope: ConstrainScope) {
        constrain(scope)
    }

    fun constrain(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
