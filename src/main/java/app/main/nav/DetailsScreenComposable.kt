/*
 * Reads the course id and source from the back stack entry's arguments and hands them to the
 * course graph, wiring its callbacks to the router and the nav controller. Unlock and next-course
 * opens go through the router with "courses", and back pops this entry.
 */
package app.main.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.common.space
import app.courses.nav.CoursesGraph

class DetailsScreenComposable(
    private val onBack: () -> Unit,
    private val flags: Int,
    private val router: AppRouter,
    private val navController: NavHostController,
) {

    @Composable
    fun render(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or missing id key falls back to space(String) rather than
        // failing.
        val id = backStackEntry.arguments?.getString("id") ?: space(String)
        // The source gets the same fallback.
        val path = backStackEntry.arguments?.getString("source") ?: space(
            String
        )
        // The next-course callback pops this graph before navigating, so the router runs after
        // it; onBack goes only to the create-account offer.
        CoursesGraph(
            courseId = id,
            source = path,
            openUnlockScreen = { source -> router.navigateToSourceEntry("courses", source) },
            openCourseScreen = { sourceId ->
                navController.popBackStack()
                router.navigateToEncodedSource(sourceId, "courses")
            },
            onCreateAccountOffering = onBack,
            onBackPress = { navController.popBackStack() },
        )
    }
}
