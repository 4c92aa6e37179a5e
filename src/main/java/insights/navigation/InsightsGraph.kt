/*
 * Shows a navigation graph whose only registered destination is the tests page. That page's view
 * model is built from an assisted factory taken from a Hilt entry point on the hosting activity.
 * The check-up flag is read from a composition local. The test-open and unlock callbacks are
 * passed straight through to the page.
 */
package insights.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.insights.testspage.TestsPage
import app.insights.testspage.TestsPageEntryPoint
import app.insights.testspage.TestsPageViewModel
import app.navigation2.AppRoute
import app.state.flag as LocalFlag
import dagger.hilt.android.EntryPointAccessors

@Composable
fun InsightsGraph(
    startDestination: AppRoute = AppRoute.TestsPage,
    openUnlockScreen: (String) -> Unit,
    onTestStartClick: (TestNavParam) -> Unit
) {
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = startDestination.route
    ) {
        composable(route = AppRoute.TestsPage.route) {
            // The cast requires this composable to be hosted directly in an Activity context; a
            // wrapped context would throw ClassCastException.
            val activity = LocalContext.current as Activity
            val factory = EntryPointAccessors.fromActivity(
                activity,
                TestsPageEntryPoint::class.java
            ).factory

            // viewModel() keeps one instance per back stack entry, so the factory, and the flag
            // value it captures, apply only at first creation and later flag changes do not reach
            // it.
            val viewModel: TestsPageViewModel = viewModel(
                factory = TestsPageViewModel.provideFactory(
                    assistedFactory = factory,
                    checkUpEnabled = LocalFlag.current,
                ),
            )

            TestsPage(
                viewModel = viewModel,
                onTestOpenClick = onTestStartClick,
                openUnlockScreen = openUnlockScreen
            )
        }

    }
}
