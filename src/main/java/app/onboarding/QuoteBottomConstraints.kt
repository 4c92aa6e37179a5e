package app.onboarding

import o2.a_2
import o2.b_2

// Places the lower quote icon at the parent's bottom, after the quote text
internal class QuoteBottomConstraints(private val quoteText: b_2) : (a_2) -> Unit {

    /**
     * Reads quoteText on each call; the screen rebuilds this instance when T(quoteText) reports a
     * change.
     */
    override fun invoke(scope: a_2) {
        constrain(scope)
    }

    fun constrain(scope: a_2) {
        a_2.m_2.d(scope.i(), scope.k().b(), 0.0f, 2, null)
        a_2.l_2.c(scope.n(), quoteText.a(), 0.0f, 2, null)
    }
}
