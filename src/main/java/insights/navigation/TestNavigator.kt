/*
 * Builds route strings for the insight, test list, root and test details destinations and
 * navigates the given controller to them. The test list and root moves use single-top and clear
 * the back stack, while the details move only uses single-top.
 */
package insights.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import app.insight.model.TestWithResultsContainer
import app.navigation2.AppRoute
import app.navigation2.RouteWithArg
import java.net.URLEncoder

internal class TestNavigator(
    private val startDestination: AppRoute,
    private val navController: NavHostController,
) {

    fun navigateToInsight(
        insightId: String,
        testId: String,
        source: String,
    ) {
        navController.navigate("${AppRoute.Insight.route}/$insightId/$testId/$source")
    }

    fun navigateToTestList(
        showAll: Boolean = true,
    ) {
        navController.navigate(
            route = "${AppRoute.TestList.route}/$showAll",
        ) {
            launchSingleTop = true

            // An inclusive pop removes the start destination and everything above it, so the test
            // list replaces them on the back stack.
            popUpTo(
                startDestination.route
            ) { inclusive = true }
        }
    }

    fun navigateToDestination(showAll: Boolean, root: String) {
        navController.navigate(
            route = "${AppRoute.Root.route}/$showAll",
        ) {
            launchSingleTop = true

            // root is the caller's route string; it is also removed because the pop is inclusive.
            popUpTo(root) { inclusive = true }
        }
    }

    fun navigateToTestDetails(test: TestWithResultsContainer) {
        // Tests without results do not navigate. A check-up shares its latest (last) result.
        val result = (if (test.test.isCheckUp) test.results.lastOrNull() else test.results.firstOrNull()) ?: return
        // An empty share text falls back to the result title, so a shareText of "" sends title.
        val title = result.shareText
            .takeIf { it.isNotEmpty() }
            ?: result.title

        // URLEncoder turns "/" into %2F so the URL stays one path segment, and it turns spaces
        // into "+", unlike the Uri.encode used for name and title.
        val encodedUrl = URLEncoder.encode(result.image, Charsets.UTF_8.toString())

        navController.navigate(
            route = "${RouteWithArg.TestDetails.route}/${Uri.encode(test.test.name)}/${Uri.encode(title)}/${result.id}/${encodedUrl}"
        ) {
            launchSingleTop = true
        }
    }
}
