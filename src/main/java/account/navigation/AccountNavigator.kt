package account.navigation

import androidx.navigation.NavHostController
import app.navigation2.AccountDestination.AuthDestination
import app.navigation2.AccountDestination.PassChangeDestination

/**
 * The moves between the account graph's pages, on its own [navController].
 */
class AccountNavigator(private val navController: NavHostController) {

    /**
     * Opens the sign-in page in place of the whole account graph's stack (the profile is left after a
     * log-out or delete, when [isSignUp]), or above the current page.
     */
    fun openAuth(isSignUp: Boolean) {
        navController.navigate(AuthDestination.route) {
            if (isSignUp) popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    /** Opens the password page with the change form (true) or the reset form (false). */
    fun openPassChanging(isChange: Boolean = true) {
        navController.navigate("${PassChangeDestination.route}/$isChange")
    }
}
