package app.main.nav

import app.common.space
import app.courses.nav.CoursesGraph
import o0.l_2
import o0.n_2
import t.d_2
import x3.j_2
import x3.w_2

class DetailsScreenComposable(
    private val onBack: () -> Unit,
    private val flags: Int,
    private val router: AppRouter,
    private val navController: w_2,
) {

    fun render(scope: d_2, backStackEntry: j_2, composer: l_2, changed: Int) {
        // Composition trace section start
        if (n_2.K()) {
            n_2.V(
                1703277847,
                changed,
                -1,
                "com.jalnenex.breeze.main.MainGraph.<anonymous>.<anonymous> (MainNavGraph.kt:280)"
            )
        }
        // A missing arguments bundle or key yields space(String) instead of null, so CoursesGraph
        // always gets a non-null id and path.
        val id = backStackEntry.c()?.getString("id") ?: space(String)
        val path = backStackEntry.c()?.getString("source") ?: space(
            String
        )
        // The next-source callback calls navController.d0() before navigating, so the router runs
        // after it; onBack goes only to onNavigateBack.
        CoursesGraph(
            onBack = null,
            id = id,
            sourcePath = path,
            onNavigateToSource = { source -> router.navigateToSourceEntry("courses", source) },
            onNavigateToNextSource = { sourceId ->
                navController.d0()
                router.navigateToEncodedSource(sourceId, "courses")
            },
            onNavigateBack = onBack,
            onMainBack = { navController.d0() },
            composer = composer,
            // Passes on the change bits of the back callback
            changed = flags and 458752,
            default = 1
        )
        if (n_2.K()) {
            n_2.U()
        }
    }
}
