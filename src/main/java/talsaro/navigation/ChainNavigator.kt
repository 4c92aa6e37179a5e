package talsaro.navigation

import androidx.navigation.NavHostController
import app.navigation2.FlashcardDestination as Route

class ChainNavigator(
    private val startDestination: Route,
    private val navController: NavHostController
) {

    fun navigateToStart() {
        navController.navigate(Route.Game.route) {
            launchSingleTop = true
        }
    }

    fun navigateToResult(result: Int) {
        navController.navigate(Route.Result.route + "/$result") {
            launchSingleTop = true
            // Clears the whole back stack, so Back from the result screen
            // never returns to the finished game.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }
}
