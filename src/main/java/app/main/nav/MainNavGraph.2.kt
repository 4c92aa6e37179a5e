/*
 * Builds the app's main navigation host and registers every top-level destination on one
 * NavHostController. Routes with path segments declare typed arguments, so a navigate call only
 * matches when its segments parse to those types. The popup, toast and bottom-sheet callbacks from
 * the caller are handed on to the screens that need them. An AppRouter made from the same
 * controller goes to most destinations, so its navigations and the direct navController calls act
 * on one back stack. Screens leave by popping that back stack.
 */
package app.main.nav

import android.app.Activity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import account.navigation.AccountGraph
import app.account.CreateAccountScreen
import app.auth.LoginScreen
import app.auth.LoginViewModel
import app.common.EMPTY
import app.common.Logger
import app.di.ViewModelFactoryProvider
import app.error2.AppError
import app.error2.ResourceError
import app.mood.MoodEntryScreen
import app.navigation2.AccountDestination
import app.navigation2.Destination
import app.navigation2.FlashcardDestination
import app.navigation2.GraphRoutes
import app.navigation2.InsightsDestination
import app.navigation2.MoodDestination
import app.navigation2.NavItem
import app.navigation2.PurchaseDestination
import app.navigation2.SharingDestination
import app.navigation2.TutorialDestination
import app.state.LocalStartFromSubscription
import com.jalnenex.breeze.main.R
import com.jalnenex.breeze.purchase.presentation.PurchaseViewModel
import dagger.hilt.android.EntryPointAccessors
import home.navigation.buildHomeNavGraph
import insights.navigation.TestsGraph
import purchase.presentation.PurchasePage
import routes.Route.TestInfoRoute
import routes.Route.TestRoute
import settings.navigation.SettingsGraph
import talsaro.navigation.TalsaRoGraph

@Composable
fun MainGraph(
    navController: NavHostController,
    showTutorialCompletePopup: () -> Unit,
    showFirstCardPopup: () -> Unit,
    showRatePopup: () -> Unit,
    showToast: (AppError) -> Unit,
    showCreateAccountBottomSheet: () -> Unit,
) {
    // Built on every recomposition of MainGraph and given the same navController, so each
    // destination and the home graph receive a router that acts on the shared back stack.
    val appRouter = AppRouter(navController)
    // Reading the back stack entry as state makes MainGraph recompose whenever the top entry
    // changes, so the log line below runs once per navigation.
    val backStack by navController.currentBackStackEntryAsState()
    // Before the graph has an entry the back stack entry is null, and the route is logged as an
    // empty string.
    val currentRoute = backStack?.destination?.route ?: String.EMPTY
    Logger.tag("navigation").d("Navigate from main to $currentRoute")
    // LocalStartFromSubscription decides the first screen: true starts on the purchase route,
    // false on the home nested graph.
    NavHost(
        navController = navController,
        startDestination = if (LocalStartFromSubscription.current) PurchaseDestination.PurchaseMain.route else GraphRoutes.HomeGraph.route
    ) {

        // The first lambda builds the mood details path in the same shape the destination
        // registered further down expects: id "abc" and index 2 give "<MoodDetails route>/abc/2".
        // The index must be an integer or the route will not match. The encoded-source callback
        // tags its navigation with "dashboard".
        buildHomeNavGraph(
            GraphRoutes.HomeGraph.route,
            navController,
            { id, index -> navController.navigate("${MoodDestination.MoodDetails.route}/$id/$index") },
            appRouter::navigateToMoodDetail,
            appRouter::navigateToSourceEntry,
            appRouter::navigateToQuote,
            { appRouter.navigateToFlaggedItem(it.id, it.passed) },
            { appRouter.navigateToEncodedSource(it, "dashboard") },
            showRatePopup,
            appRouter::navigateToCategory,
        )

        // The render wrappers receive the composable's animated scope (this) and its back stack
        // entry (it).
        composable(route = GraphRoutes.CoursesGraph.route) {
            CoursesScreenComposable(appRouter).render(this, it)
        }
        composable(route = GraphRoutes.TestsGraph.route) {
            TestsScreenComposable(appRouter).render(this, it)
        }

        // Each settings action maps to one route registered in this host. Sign-in opens the bare
        // auth route, not the one with a source segment. Enable, turn off and change passcode open
        // the create, confirm-disable and confirm-change passcode routes.
        composable(route = GraphRoutes.SettingsGraph.route) {
            SettingsGraph(
                onSignInCLick = { navController.navigate(AccountDestination.AuthDestination.route) },
                onOpenAccountCLick = { appRouter.navigateToStart() },
                onEnablePasscodeClick = { navController.navigate(NavItem.PasscodeCreate.route) },
                onTurnOffPasscodeClick = { navController.navigate(NavItem.PasscodeConfirmDisable.route) },
                onChangePasscodeClick = { navController.navigate(NavItem.PasscodeConfirmChange.route) },
                onPurchaseCLick = { appRouter.navigateToSourceEntry("settings", it) },
            )
        }

        composable(route = AccountDestination.AuthDestination.route) {
            // The cast throws if the composition's context is not an Activity; the Hilt entry
            // point is looked up from that activity.
            val activity = LocalContext.current as Activity
            // The login factory is always created with the source "settings", whatever screen
            // navigated here.
            val factory = LoginViewModel.provideFactory(
                EntryPointAccessors.fromActivity(activity, ViewModelFactoryProvider::class.java)
                    .loginViewModelFactory(),
                "settings",
            )
            // viewModel() inside a NavHost destination is scoped to this back stack entry, so the
            // LoginViewModel is cleared when the entry is popped after login.
            LoginScreen(viewModel<LoginViewModel>(factory = factory)) { navController.popBackStack() }
        }

        // short fade so the screen does not slide in
        composable(
            route = MoodDestination.MoodCreate.route,
            enterTransition = { fadeIn(tween(durationMillis = 10, easing = LinearEasing)) },
        ) {
            MoodEntryScreen(
                showFirstCardPopup = showFirstCardPopup,
                showCreateAccountBottomSheet = showCreateAccountBottomSheet,
                onBack = { navController.popBackStack() },
                onClose = { navController.popBackStack() },
            )
        }

        // Uses the same entry screen and callbacks as mood creation, but it has no enter
        // transition, so the host's default animation applies.
        composable(
            route = MoodDestination.SolriVik.route + "/{id}/{mood_id}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("mood_id") { type = NavType.StringType }
            )
        ) {
            MoodEntryScreen(
                showFirstCardPopup = showFirstCardPopup,
                showCreateAccountBottomSheet = showCreateAccountBottomSheet,
                onBack = { navController.popBackStack() },
                onClose = { navController.popBackStack() },
            )
        }

        // Because index is declared IntType, a path whose last segment is not a whole number does
        // not match this destination.
        composable(
            route = MoodDestination.MoodDetails.route + "/{id}/{index}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("index") { type = NavType.IntType },
            )
        ) {
            MoodDetailScreen(navController = navController, router = appRouter).Content(this, it)
        }

        // This route and the bare mood-create route are separate destinations. A path with two
        // extra segments only matches here, and it keeps the same short fade.
        composable(
            route = MoodDestination.MoodCreate.route + "/{source}/{mood_id}",
            arguments = listOf(
                navArgument("source") { type = NavType.StringType },
                navArgument("mood_id") { type = NavType.StringType }
            ),
            enterTransition = { fadeIn(tween(durationMillis = 10, easing = LinearEasing)) },
        ) {
            MoodEntryScreen(
                showFirstCardPopup = showFirstCardPopup,
                showCreateAccountBottomSheet = showCreateAccountBottomSheet,
                onBack = { navController.popBackStack() },
                onClose = { navController.popBackStack() },
            )
        }

        // passed is a BoolType argument, so the path segment must be "true" or "false". A missing
        // test_id becomes an empty string.
        composable(
            route = InsightsDestination.TestsInfo.route + "/{test_id}/{passed}",
            arguments = listOf(
                navArgument("test_id") { type = NavType.StringType },
                navArgument("passed") { type = NavType.BoolType }
            )
        ) {
            // A passed test opens on its result, any other on its info page.
            TestsGraph(
                startDestination = if (it.arguments?.getBoolean("passed") == true) TestRoute else TestInfoRoute,
                testId = it.arguments?.getString("test_id") ?: String.EMPTY,
                openUnlockScreen = { name -> appRouter.navigateToSourceEntry("tests", name) },
                showAchievementToast = { showToast(ResourceError(R.string.test_achievement_competed)) },
                onTestClick = { id -> appRouter.navigateToFlaggedItem(id, false) },
                onCreateAccountOffering = showCreateAccountBottomSheet,
                onBackPress = { navController.popBackStack() },
            )
        }

        composable(
            route = Destination.CourseInfo.route + "/{id}/{source}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("source") { type = NavType.StringType },
            )
        ) {
            // The wrapper receives the bottom-sheet callback, the router and the controller along
            // with the number shown.
            DetailsScreenComposable(showCreateAccountBottomSheet, 0, appRouter, navController).render(this, it)
        }

        // Each of the passcode routes below gets its own screen wrapper built from navController
        // only, with no router.
        composable(route = NavItem.PasscodeCreate.route) {
            TopBarScreenComposable(navController).render(this, it)
        }
        composable(route = NavItem.PasscodeConfirmEnable.route) {
            HistoryScreenComposable(navController).render(this, it)
        }
        composable(route = NavItem.PasscodeConfirmChange.route) {
            ProfileScreenComposable(navController).render(this, it)
        }
        composable(route = NavItem.PasscodeConfirmDisable.route) {
            StatsScreenComposable(navController).render(this, it)
        }
        composable(route = NavItem.PasscodeEnter.route) {
            HelpScreenComposable(navController).render(this, it)
        }

        // Both segments are required; a path that lacks either does not match this destination.
        composable(
            route = PurchaseDestination.PurchaseMain.route + "/{source}/{name}",
            arguments = listOf(
                navArgument("source") { type = NavType.StringType },
                navArgument("name") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val model: PurchaseViewModel = viewModel(
                factory = HiltViewModelFactory(LocalContext.current, backStackEntry)
            )
            // Missing arguments, or a null bundle, fall back to an empty string instead of
            // failing, so PurchasePage always receives non-null values.
            val source = backStackEntry.arguments?.getString("source") ?: String.EMPTY
            val name = backStackEntry.arguments?.getString("name") ?: String.EMPTY
            // The name segment is passed on as the referrer, and finishing the purchase pops back
            // to the calling screen.
            PurchasePage(
                source = source,
                referrer = name,
                viewModel = model,
                onComplete = { navController.popBackStack() },
            )
        }

        composable(route = TutorialDestination.TutorialMain.route) {
            // Finishing the tutorial only triggers the caller's completion popup. Any navigation
            // away is left to the screen, which holds navController.
            TutorialScreen(navController = navController, onFinish = showTutorialCompletePopup).Content(this, it)
        }

        // text and author travel as path segments, so a value containing an unencoded "/" would
        // split into extra segments and fail to match.
        composable(
            route = SharingDestination.SharingMotivation.route + "/{text}/{author}",
            arguments = listOf(
                navArgument("text") { type = NavType.StringType },
                navArgument("author") { type = NavType.StringType }
            )
        ) {
            ShareScreen(navController = navController).Content(this, it)
        }

        // The source segment names the page that asked for an account.
        composable(
            route = AccountDestination.AuthDestination.route + "/{source}",
            arguments = listOf(navArgument("source") { type = NavType.StringType })
        ) {
            // The screen receives both navController and appRouter, so it can pop or route onward
            // itself.
            CreateAccountScreen(
                showToast = showToast,
                navController = navController,
                appRouter = appRouter,
            )
        }

        composable(
            route = FlashcardDestination.FlashcardInfoScreen.route + "/{source}",
            arguments = listOf(navArgument("source") { type = NavType.StringType })
        ) {
            // A missing source becomes an empty string, and the nested graph's finish callback
            // pops this destination.
            TalsaRoGraph(source = it.arguments?.getString("source") ?: String.EMPTY) { navController.popBackStack() }
        }

        composable(route = AccountDestination.ProfileDestination.route) {
            // The nested account graph starts on the profile destination with source "settings".
            // Auth success, the funnel callback and back all pop this entry, so each leaves to the
            // previous screen.
            AccountGraph(
                startDestination = AccountDestination.ProfileDestination,
                source = "settings",
                showToast = showToast,
                onAuthSuccess = { navController.popBackStack() },
                showFunnel = { navController.popBackStack() },
                onBack = { navController.popBackStack() },
            )
        }
    }
}
