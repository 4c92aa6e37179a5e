/*
 * Wraps a NavController to open the home journal and stats routes.
 */
package home.navigation

import androidx.navigation.NavController
import app.navigation2.NavRoutes

internal class HomeNavigator(
    private val navController: NavController
) {

    fun navigateToJournal() {
        navController.navigate(NavRoutes.HomeMoods.route) {
            // If the destination is already on top, it is reused instead of a second copy being
            // pushed.
            launchSingleTop = true
        }
    }

    fun navigateToStats() {
        navController.navigate(NavRoutes.HomeStats.route) {
            launchSingleTop = true
        }
    }
}
