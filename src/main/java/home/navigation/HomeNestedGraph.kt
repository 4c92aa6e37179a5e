/*
 * Registers a nested navigation graph under the caller's root route that holds the dashboard,
 * journal and stats destinations, starting at the dashboard. Each destination builds its view
 * model through Hilt from its own back stack entry and then wires page callbacks. Moves inside
 * this graph go through HomeNavigator or the NavController. Actions that lead outside the graph
 * are handed to the lambdas the caller supplies.
 */
package home.navigation

import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.navigation2.NavRoutes
import com.jalnenex.breeze.home.presentation.main.DashboardViewModel
import com.jalnenex.breeze.stats.presentation.StatsViewModel
import com.jalnenex.breeze.mood.presentation.journal.JournalViewModel
import com.jalnenex.breeze.moodcore.entity.Mood
import dashboard.page.DashboardPage
import insights.navigation.TestNavParam
import journal.JournalPage
import stats.ui.StatsPage

fun NavGraphBuilder.buildHomeNavGraph(
    root: String,
    navController: NavController,
    onMoodSelected: (String, Int) -> Unit,
    onAddMood: (String, Mood) -> Unit,
    openUnlockScreen: (String, String) -> Unit,
    onShareMotivation: (String, String) -> Unit,
    onOpenTestClick: (TestNavParam) -> Unit,
    onOpenCourseClick: (String) -> Unit,
    showRatePopup: () -> Unit,
    openGame: (String) -> Unit
) {

    // One navigator is shared by every destination in this graph and drives the same NavController
    // that was passed in.
    val navigator = HomeNavigator(navController)

    navigation(
        route = root,
        startDestination = NavRoutes.HomeDashboard.route
    ) {

        composable(NavRoutes.HomeDashboard.route) {

            // The factory is built from this destination's back stack entry, so Hilt can supply
            // that entry's saved state and arguments to the view model.
            val vm = viewModel<DashboardViewModel>(
                factory = HiltViewModelFactory(LocalContext.current, it)
            )

            DashboardPage(
                viewModel = vm,
                onOpenJournal = { navigator.navigateToJournal() },
                onAddMood = onAddMood,
                onShareMotivation = { onShareMotivation(it.text, it.author) },
                onOpenTestClick = onOpenTestClick,
                onOpenCourseClick = onOpenCourseClick,
                onOpenStatsScreen = {
                        navigator.navigateToStats()
                },
                onRateClick = {
                    showRatePopup()
                },
                openGame = openGame
            )
        }

        composable(NavRoutes.HomeMoods.route) {

            val vm = viewModel<JournalViewModel>(
                factory = HiltViewModelFactory(LocalContext.current, it)
            )

            JournalPage(
                viewModel = vm,
                onBackClick = {
                    navController.popBackStack()
                },
                onAddMoodClick = {
                    onAddMood("daily_tasks", Mood.NONE)
                },
                onMoodClick = { id, date ->
                    onMoodSelected(id, date)
                }
            )
        }

        composable(NavRoutes.HomeStats.route) {
            // Clicks on the unlock screen pass "stats" plus the value UnlockScreen supplies.
            StatsPage(
                viewModel = viewModel<StatsViewModel>(factory = HiltViewModelFactory(LocalContext.current, it)),
                onUnlockClick = {
                    openUnlockScreen("stats", it)
                },
                onBack = {
                    navController.popBackStack()
                }
            )
        }
    }
}
