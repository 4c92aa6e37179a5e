package app.onboarding

import o2.a_2
import o2.b_2

// Places the author text at the parent's top, after the lower quote icon
internal class AuthorConstraints(private val quotesBottom: b_2) : (a_2) -> Unit {

    /**
     * Reads quotesBottom on each call; the screen rebuilds this instance when T(quotesBottom)
     * reports a change.
     */
    override fun invoke(scope: a_2) {
        constrain(scope)
    }

    fun constrain(scope: a_2) {
        a_2.m_2.d(scope.l(), scope.k().d(), 0.0f, 2, null)
        a_2.l_2.c(scope.n(), quotesBottom.a(), 0.0f, 2, null)
    }
}
