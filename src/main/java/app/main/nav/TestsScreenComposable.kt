package app.main.nav

import insights.navigation.InsightsGraph
import o0.l_2
import o0.n_2
import t.d_2
import x3.j_2

class TestsScreenComposable(private val router: AppRouter) {

    fun render(scope: d_2, backStackEntry: j_2, composer: l_2, changed: Int) {
        // Composition trace section start
        if (n_2.K()) {
            n_2.V(
                1533594486,
                changed,
                -1,
                "com.jalnenex.breeze.main.MainGraph.<anonymous>.<anonymous> (MainNavGraph.kt:93)"
            )
        }
        // onBack is null, so this screen gets no back action; source navigation passes "tests"
        // first, and flagged items forward only id and passed.
        InsightsGraph(
            onBack = null,
            onNavigateToSource = { source -> router.navigateToSourceEntry("tests", source) },
            onNavigateToFlaggedItem = { params -> router.navigateToFlaggedItem(params.id, params.passed) },
            composer = composer,
            changed = 0,
            default = 1
        )
        // Guarded by the same check as the opening call, so the two calls stay paired.
        if (n_2.K()) {
            n_2.U()
        }
    }
}
