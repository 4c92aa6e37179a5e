/*
 * Hosts the app's main screen: a modal bottom sheet wrapping a scaffold whose bottom bar shows
 * only on tab routes, the main navigation graph, and overlay popups. Callbacks from the graph's
 * pages either set local visibility flags (first card, rate), call the view model (toast,
 * tutorial) or show the sheet. The view model's flows drive the theme, the toast text and the
 * tutorial prompt; the first-card and rate flags live only in this composition through remember.
 */
package com.jalnenex.breeze.main.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.animation.NotificationToast
import app.error2.AppError
import app.main.nav.MainGraph
import app.navigation2.AccountDestination
import app.navigation2.GraphRoutes
import app.navigation2.MoodDestination
import app.navigation2.TutorialDestination
import app.ui.LocalTutorial
import app.ui.navbar.BottomNavBar
import app.ui.sheet.CreateAccountBottomSheet
import com.jalnenex.breeze.main.presentation.MainPageViewModel
import com.jalnenex.breeze.tutorial.domain.entity.DialogMode
import journal.ui.FirstAddedCardPopup
import kotlinx.coroutines.launch
import rate.presentation.RequestRate

/** The routes that show the bottom bar: the home tab's pages and the other tabs' graphs. */
private val tabRoutes = listOf(
    GraphRoutes.HomeGraph.dashboardRoute.route, GraphRoutes.HomeGraph.moodsRoute.route,
    GraphRoutes.HomeGraph.statsRoute.route, GraphRoutes.CoursesGraph.route, GraphRoutes.TestsGraph.route,
    GraphRoutes.SettingsGraph.route,
)

/**
 * Pops back to the graph's start destination while saving the popped stack, reuses the top entry
 * if it is already the target, and restores the target's saved stack, so each tab keeps its own
 * history.
 */
private fun NavController.openTab(route: String) = navigate(route) {
    popUpTo(graph.findStartDestination().id) { saveState = true }
    launchSingleTop = true
    restoreState = true
}

/**
 * The "main" route: the tabs under the bottom bar, the main graph, and the popups that the graph's
 * pages ask for (tutorial complete, first card, rate, toast, create-account sheet).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainPage(viewModel: MainPageViewModel, toast: AppError) {
    val navController = rememberNavController()
    val tutorial = LocalTutorial.current
    val scope = rememberCoroutineScope()
    // Starts as false until the flow emits, so the bar first draws in the light theme.
    val isDarkTheme by viewModel.isDarkTheme.collectAsState(false)
    val tutorialPopupVisible by viewModel.tutorialPopupVisible.collectAsState()
    val toastState by viewModel.toast.collectAsState()
    var firstCardVisible by remember { mutableStateOf(false) }
    var rateVisible by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Keyed on Unit, so onViewCreated runs once when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onViewCreated(toast) }

    val backStack by navController.currentBackStackEntryAsState()
    // Walks from the current page up through its parent graphs and takes the first route found in
    // tabRoutes. A page inside the courses graph yields GraphRoutes.CoursesGraph.route; a home
    // page other than dashboard, moods or stats yields null, because HomeGraph.route itself is not
    // in the list, and the bar is then hidden.
    val selectedRoute = backStack?.destination?.hierarchy?.mapNotNull { it.route }?.firstOrNull { it in tabRoutes }

    // The create action launches the hide but navigates at once, without waiting for the sheet
    // animation to end.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            CreateAccountBottomSheet(
                onLaterCLick = { scope.launch { sheetState.hide() } },
                onCreateClick = {
                    scope.launch { sheetState.hide() }
                    navController.navigate(AccountDestination.AuthDestination.route)
                },
            )
        },
    ) {
        Scaffold(
            bottomBar = {
                if (selectedRoute != null) BottomNavBar(
                    isDarkTheme = isDarkTheme,
                    selectedRoute = selectedRoute,
                    onHomeClick = { navController.openTab(GraphRoutes.HomeGraph.route) },
                    onInsightsClick = { navController.openTab(GraphRoutes.TestsGraph.route) },
                    onCoursesClick = { navController.openTab(GraphRoutes.CoursesGraph.route) },
                    onSettingsClick = { navController.openTab(GraphRoutes.SettingsGraph.route) },
                    onAddClick = { navController.navigate(MoodDestination.MoodCreate.route) },
                    onTabSelected = viewModel::onTabSelected,
                )
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                // The first-card callback refreshes the view model's record before the popup turns
                // visible.
                MainGraph(
                    navController = navController,
                    showTutorialCompletePopup = { tutorial.show(DialogMode.FINISHED_TUTORIAL) },
                    showFirstCardPopup = {
                        viewModel.refreshFirstCardShown()
                        firstCardVisible = true
                    },
                    showRatePopup = { rateVisible = true },
                    showToast = viewModel::showToast,
                    showCreateAccountBottomSheet = { scope.launch { sheetState.show() } },
                )
                NotificationToast(modifier = Modifier.align(Alignment.TopCenter), message = toastState)
            }
        }
    }
    // Re-runs each time the flag changes and returns at once when it is false. When it is true, it
    // records the show and clears the flag in the view model before opening the start dialog,
    // whose confirm opens the tutorial's main route.
    LaunchedEffect(tutorialPopupVisible) {
        if (!tutorialPopupVisible) return@LaunchedEffect
        viewModel.onTutorialPopupShowed()
        viewModel.dismissTutorialPopup()
        tutorial.show(DialogMode.START_TUTORIAL, onConfirm = { navController.navigate(TutorialDestination.TutorialMain.route) })
    }
    // Closing hides the popup locally and then reports the finished first-card flow to the view
    // model.
    if (firstCardVisible) {
        FirstAddedCardPopup {
            firstCardVisible = false
            viewModel.firstCardFlowComplete()
        }
    }
    // The rate request is tagged with the main source and closes by clearing the local flag.
    if (rateVisible) RequestRate(viewModel, "main") { rateVisible = false }
}
