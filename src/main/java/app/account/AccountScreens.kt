package app.account

import account.navigation.AccountGraph
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.common.empty
import app.error2.AppError
import app.main.nav.AppRouter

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
