/*
 * Builds a navigation host for an info screen, a game screen and a result screen, and links each
 * screen's callbacks to a ChainNavigator or to the controller directly. The info screen starts the
 * game, and the game reports an Int that becomes a path segment of the result route. The result
 * screen can restart the game or go back to the start destination. The game and result view models
 * come from factories reached through a Hilt entry point on the hosting Activity, which receive
 * the source string and the result. The outer onBackPress is only given to the info screen.
 */
package talsaro.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation2.FlashcardDestination as Route
import com.jalnenex.breeze.di.ViewModelEntryPoint
import com.jalnenex.breeze.talsaro.presentation.info.TalsaRoInfoPage
import com.jalnenex.breeze.talsaro.presentation.info.TalsaRoInfoViewModel
import com.jalnenex.breeze.talsaro.presentation.main.TalsaRoGamePage
import com.jalnenex.breeze.talsaro.presentation.main.TalsaRoGameViewModel
import com.jalnenex.breeze.talsaro.presentation.result.TalsaRoResultPage
import com.jalnenex.breeze.talsaro.presentation.result.TalsaRoResultViewModel
import dagger.hilt.android.EntryPointAccessors

@Composable
fun TalsaRoGraph(
    startDestination: Route = Route.Info,
    source: String,
    onBackPress: () -> Unit
) {
    val navController = rememberNavController()
    // A new navigator is built on each recomposition, but it holds only the start destination and
    // the same remembered controller, so every instance navigates the same way.
    val navigator = ChainNavigator(
        startDestination = startDestination,
        navController = navController
    )
    NavHost(
        navController = navController,
        startDestination = startDestination.route
    ) {
        composable(
            route = Route.Info.route
        ) {
            TalsaRoInfoPage(
                viewModel = hiltViewModel<TalsaRoInfoViewModel>(),
                source = source,
                onStartGamePress = navigator::navigateToStart,
                onBackPress = onBackPress
            )
        }
        composable(
            route = Route.Game.route
        ) {
            // Requires the composition's context to be an Activity itself; any other context fails
            // this cast.
            val activity = LocalContext.current as Activity
            val entryPoint = EntryPointAccessors.fromActivity(
                activity,
                ViewModelEntryPoint::class.java
            )
            TalsaRoGamePage(
                viewModel = viewModel(factory = TalsaRoGameViewModel.provideFactory(entryPoint.gameViewModelFactory(), source)),
                openResultScreen = {
                    navigator.navigateToResult(it)
                },
                onBackPress = {
                    navController.navigate(startDestination.route) {
                        // Back navigates forward to the start destination instead of popping, and
                        // single-top avoids stacking a second copy if it is already on top.
                        launchSingleTop = true
                    }
                }
            )
        }
        // navigateToResult(7) builds Route.Result.route + "/7", which this pattern parses as the
        // Int 7; if the arguments bundle is null, -1 is used.
        composable(
            route = Route.Result.route + "/{result}",
            arguments = listOf(
                navArgument("result") { type = NavType.IntType }
            )
        ) { backStackEntry ->
            val result =
                backStackEntry.arguments?.getInt("result") ?: -1

            val activity = LocalContext.current as Activity
            val entryPoint = EntryPointAccessors.fromActivity(
                activity,
                ViewModelEntryPoint::class.java
            )
            // The factory receives the parsed result, so the view model is created with the score
            // from the route.
            TalsaRoResultPage(
                viewModel = viewModel(factory = TalsaRoResultViewModel.provideFactory(entryPoint.resultViewModelFactory(), result)),
                onRestartGamePress = {
                    navigator.navigateToStart()
                },
                onBackPress = {
                    navController.navigate(startDestination.route) {
                        launchSingleTop = true
                    }
                }
            )
        }
    }
}
