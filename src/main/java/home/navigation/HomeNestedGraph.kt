package home.navigation

import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.courses.nav.UnlockScreen
import app.navigation2.NavRoutes
import com.jalnenex.breeze.home.presentation.main.DashboardViewModel
import com.jalnenex.breeze.mood.presentation.journal.JournalViewModel
import com.jalnenex.breeze.moodcore.entity.Mood
import dashboard.page.DashboardPage
import insights.navigation.TestNavParam
import journal.JournalPage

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

    // One navigator instance serves every destination in this graph.
    val navigator = HomeNavigator(navController)

    // Navigating to root enters this nested graph at Dashboard.
    navigation(
        route = root,
        startDestination = NavRoutes.Dashboard.route
    ) {

        composable(NavRoutes.Dashboard.route) {

            // Passing the back stack entry scopes the view model to this destination, so it is
            // cleared when the entry is popped.
            val vm = viewModel<DashboardViewModel>(
                factory = HiltViewModelFactory(LocalContext.current, it)
            )

            DashboardPage(
                vm = vm,
                onSeeDayJournalTap = { navigator.navigateToJournal() },
                onQuickMoodTap = onAddMood,
                onShareMode = { onShareMotivation(it.text, it.author) },
                openTest = onOpenTestClick,
                openCourse = onOpenCourseClick,
                openStats = {
                        navigator.navigateToStats()
                },
                onRate = {
                    showRatePopup()
                },
                onGameShareClick = openGame
            )
        }

        composable(NavRoutes.Journal.route) {

            val vm = viewModel<JournalViewModel>(
                factory = HiltViewModelFactory(LocalContext.current, it)
            )

            JournalPage(
                vm = vm,
                onBack = {
                    navController.popBackStack()
                },
                onOpen = {
                    onAddMood("daily_tasks", Mood.NONE)
                },
                onSelected = { id, date ->
                    onMoodSelected(id, date)
                }
            )
        }

        composable(NavRoutes.Stats.route) {
            // This route shows UnlockScreen instead of stats content. Clicks pass "stats" plus the
            // value UnlockScreen supplies.
            UnlockScreen(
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
