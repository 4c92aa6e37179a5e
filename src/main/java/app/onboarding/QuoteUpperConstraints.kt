package app.onboarding

import o2.a_2

// Pins the upper quote icon to the parent's top and start
internal object QuoteUpperConstraints : (a_2) -> Unit {

    /**
     * Holds no state, so this single instance serves every composition.
     */
    override fun invoke(scope: a_2) {
        constrain(scope)
    }

    fun constrain(scope: a_2) {
        a_2.m_2.d(scope.l(), scope.k().d(), 0.0f, 2, null)
        a_2.l_2.c(scope.n(), scope.k().e(), 0.0f, 2, null)
    }
}
