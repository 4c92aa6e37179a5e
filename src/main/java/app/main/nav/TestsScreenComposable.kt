package app.main.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import insights.navigation.InsightsGraph

class TestsScreenComposable(private val router: AppRouter) {

    @Composable
    fun render(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The tests tab has no back action of its own. The unlock page opens through the source
        // navigation with "tests" first, and a test opens with only its id and whether it was passed.
        InsightsGraph(
            openUnlockScreen = { source -> router.navigateToSourceEntry("tests", source) },
            onTestStartClick = { params -> router.navigateToFlaggedItem(params.id, params.passed) },
        )
    }
}
