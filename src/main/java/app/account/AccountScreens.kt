package app.account

import account.navigation.AccountGraph
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.common.empty
import app.error2.AppError
import app.main.nav.AppRouter

/**
 * The main graph's sign-in page: the account graph from its sign-in page. A sign-in (or the funnel
 * it asks for) and back return to the page below.
 */
@Composable
fun SignInScreen(showToast: (AppError) -> Unit, navController: NavHostController, appRouter: AppRouter) {
    AccountGraph(
        source = String.empty(),
        showToast = showToast,
        onAuthSuccess = { navController.popBackStack() },
        showFunnel = { navController.popBackStack() },
        onBack = { navController.popBackStack() },
    )
}

/**
 * The main graph's create-account page (route "…/{source}"): the same account graph, tracked with the
 * route's source.
 */
@Composable
fun CreateAccountScreen(showToast: (AppError) -> Unit, navController: NavHostController, appRouter: AppRouter) {
    AccountGraph(
        source = navController.currentBackStackEntry?.arguments?.getString("source") ?: String.empty(),
        showToast = showToast,
        onAuthSuccess = { navController.popBackStack() },
        showFunnel = { navController.popBackStack() },
        onBack = { navController.popBackStack() },
    )
}
