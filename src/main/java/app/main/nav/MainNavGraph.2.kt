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
import app.account.CreateAccountScreen
import app.account.SignInScreen
import app.auth.LoginScreen
import app.auth.LoginViewModel
import app.common.DEFAULT
import app.common.EMPTY
import app.common.Logger
import app.di.ViewModelFactoryProvider
import app.error2.AppError
import app.help.HelpScreen
import app.main.nav.MoodDetailScreen
import app.mood.MoodEntryScreen
import app.navigation2.AuthDestination
import app.navigation2.AccountDestination
import app.navigation2.HelpDestination
import app.navigation2.MoodDestination
import app.navigation2.NavItem
import app.navigation2.PurchaseDestination
import app.navigation2.SettingsDestination
import app.navigation2.ShareDestination
import app.navigation2.SourceDestination
import app.navigation2.TestDestination
import app.navigation2.TutorialDestination
import app.purchase.InAppScreen
import app.purchase.SubscriptionScreen
import app.main.nav.DashboardScreen
import app.settings.HistoryScreen
import app.main.nav.JournalScreen
import app.settings.ProfileScreen
import app.settings.SettingsScreen
import app.settings.StatsScreen
import app.share.ShareTextScreen
import app.source.SourceScreen
import app.state.LocalStartFromSubscription
import app.main.nav.TestResultComposable
import app.main.nav.TutorialScreen
import com.jalnenex.breeze.purchase.presentation.PurchaseViewModel
import dagger.hilt.android.EntryPointAccessors
import home.navigation.buildHomeNavGraph
import purchase.presentation.PurchaseScreen

/**
 * Hosts every main-flow destination on one NavHost. Popups, toasts and the create-account sheet
 * come in as callbacks, so screens ask the caller to show them instead of drawing them here.
 */
@Composable
fun MainGraph(
    navController: NavHostController,
    showTutorialCompletePopup: () -> Unit,
    showFirstCardPopup: () -> Unit,
    showRatePopup: () -> Unit,
    showToast: (AppError) -> Unit,
    showCreateAccountBottomSheet: () -> Unit,
) {
    // One router wraps this controller and is handed to every screen, so all route strings are
    // built in one place.
    val appRouter = AppRouter(navController)
    val backStack by navController.currentBackStackEntryAsState()
    val currentRoute = backStack?.destination?.route ?: String.EMPTY
    Logger.tag("navigation").d("Navigate from main to $currentRoute")
    // Reading the back stack as state recomposes this function on every navigation change. The log
    // line below therefore runs once per change, and prints an empty route before the first
    // destination is set.
    NavHost(
        navController = navController,
        startDestination = (if (LocalStartFromSubscription.current) NavItem.Subs else NavItem.HomeGraph).route
    ) {

        // Arguments are positional, so this order must match the parameter order of
        // buildHomeNavGraph. The first argument becomes the nested graph's route, which is also
        // the default start destination.
        buildHomeNavGraph(
            NavItem.HomeGraph.route,
            navController,
            appRouter::openMoodDetails,
            appRouter::openSolriVik,
            appRouter::openTest,
            appRouter::openSource,
            appRouter::openShareText,
            appRouter::openPurchase,
            showRatePopup,
            appRouter::openSettings,
        )

        composable(route = NavItem.Subs.route) {
            SubscriptionScreen(appRouter = appRouter)
        }
        composable(route = NavItem.InApp.route) {
            InAppScreen(appRouter = appRouter)
        }

        composable(route = NavItem.Settings.route) {
            SettingsScreen(
                onPremiumClick = { appRouter.openPurchase("settings") },
                onAccountClick = { appRouter.openAccount() },
                onNotificationsClick = { appRouter.openNotifications() },
                onLanguageClick = { appRouter.openLanguage() },
                onAboutClick = { appRouter.openAbout() },
                onLinkClick = { appRouter.openLink(it, String.DEFAULT) },
            )
        }

        composable(route = AuthDestination.Login.route) {
            // The cast throws ClassCastException unless the composition's context is the Activity
            // itself. The Hilt entry point below needs that Activity.
            val activity = LocalContext.current as Activity
            // The second argument is fixed to "settings" for every login opened through this
            // route.
            val factory = LoginViewModel.provideFactory(
                EntryPointAccessors.fromActivity(activity, ViewModelFactoryProvider::class.java)
                    .loginViewModelFactory(),
                "settings",
            )
            // The trailing lambda pops this entry, returning to whichever screen pushed the login.
            LoginScreen(viewModel<LoginViewModel>(factory = factory)) { navController.popBackStack() }
        }

        // short fade so the screen does not slide in
        composable(
            route = MoodDestination.Create.route,
            enterTransition = { fadeIn(tween(durationMillis = 10, easing = LinearEasing)) },
        ) {
            MoodEntryScreen(
                showFirstCardPopup = showFirstCardPopup,
                showCreateAccountBottomSheet = showCreateAccountBottomSheet,
                onBack = { navController.popBackStack() },
                onClose = { navController.popBackStack() },
            )
        }

        // Both segments are required, so a route missing either one does not match this pattern.
        // Callers must put id before mood_id.
        composable(
            route = MoodDestination.Edit.route + "/{id}/{mood_id}",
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

        composable(
            route = MoodDestination.Details.route + "/{id}",
            arguments = listOf(navArgument("id") { type = NavType.StringType })
        ) {
            MoodDetailScreen(
                navController = navController,
                appRouter = appRouter,
            )
        }

        // This route differs from the bare create route only by its two extra segments, so both
        // can be registered. It uses the same near-instant fade.
        composable(
            route = MoodDestination.Create.route + "/{source}/{mood_id}",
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

        composable(
            route = TestDestination.Result.route + "/{test_id}/{passed}",
            arguments = listOf(
                navArgument("test_id") { type = NavType.StringType },
                navArgument("passed") { type = NavType.StringType }
            )
        ) {
            TestResultComposable(
                showToast = showToast,
                showCreateAccountBottomSheet = showCreateAccountBottomSheet,
                appRouter = appRouter,
                navController = navController,
            )
        }

        composable(
            route = SourceDestination.Detail.route + "/{id}/{source}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("source") { type = NavType.StringType },
            )
        ) {
            SourceScreen(
                showCreateAccountBottomSheet = showCreateAccountBottomSheet,
                appRouter = appRouter,
                navController = navController,
            )
        }

        composable(route = SettingsDestination.Dashboard.route) {
            DashboardScreen(navController = navController)
        }
        composable(route = SettingsDestination.Journal.route) {
            JournalScreen(navController = navController)
        }
        composable(route = SettingsDestination.History.route) {
            HistoryScreen(navController = navController)
        }
        composable(route = SettingsDestination.Stats.route) {
            StatsScreen(navController = navController)
        }
        composable(route = SettingsDestination.Profile.route) {
            ProfileScreen(navController = navController)
        }

        // The Hilt factory is bound to this back stack entry, so the model is created per entry
        // and is cleared when the entry is popped.
        composable(
            route = PurchaseDestination.Purchase.route + "/{source}/{name}",
            arguments = listOf(
                navArgument("source") { type = NavType.StringType },
                navArgument("name") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val model: PurchaseViewModel = viewModel(
                factory = HiltViewModelFactory(LocalContext.current, backStackEntry)
            )
            // Missing arguments, or a null bundle, fall back to an empty string instead of
            // failing, so PurchaseScreen always receives non-null values.
            val source = backStackEntry.arguments?.getString("source") ?: String.EMPTY
            val name = backStackEntry.arguments?.getString("name") ?: String.EMPTY
            PurchaseScreen(
                source = source,
                name = name,
                model = model,
                onBack = { navController.popBackStack() },
            )
        }

        composable(route = TutorialDestination.Tutorial.route) {
            TutorialScreen(
                navController = navController,
                showTutorialCompletePopup = showTutorialCompletePopup,
            )
        }

        // The text and author values travel as path segments. A value containing "/" or "?" must
        // be URI-encoded by the caller or the route will not match.
        composable(
            route = ShareDestination.Text.route + "/{text}/{author}",
            arguments = listOf(
                navArgument("text") { type = NavType.StringType },
                navArgument("author") { type = NavType.StringType }
            )
        ) {
            ShareTextScreen(navController = navController)
        }

        composable(
            route = HelpDestination.Help.route + "/{source}",
            arguments = listOf(navArgument("source") { type = NavType.StringType })
        ) {
            HelpScreen(navController = navController)
        }

        // The source segment is declared here but is not read in this block. The screen receives
        // only the controller, router and toast callback.
        composable(
            route = AccountDestination.CreateAccount.route + "/{source}",
            arguments = listOf(navArgument("source") { type = NavType.StringType })
        ) {
            CreateAccountScreen(
                showToast = showToast,
                navController = navController,
                appRouter = appRouter,
            )
        }

        composable(route = AccountDestination.SignIn.route) {
            SignInScreen(
                showToast = showToast,
                navController = navController,
                appRouter = appRouter,
            )
        }
    }
}
