/*
 * Hosts the account flow in its own NavHost with three screens: profile, sign-in, and password
 * change or reset. Each screen gets a Hilt view model scoped to its back-stack entry, except
 * sign-in when a view model is passed in. Screen callbacks move between destinations through an
 * AccountNavigator wrapping the same controller, while toast, success, funnel and back events go
 * to the caller's lambdas.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel
import com.jalnenex.breeze.account.presentation.password.PasswordViewModel
import com.jalnenex.breeze.account.presentation.profile.ProfileViewModel
import app.error2.AppError
import app.navigation2.AccountDestination
import app.navigation2.AccountDestination.AuthDestination
import app.navigation2.AccountDestination.PassChangeDestination
import app.navigation2.AccountDestination.ProfileDestination
import app.passwordpage.PasswordPage
import app.profile.ui.ProfilePage
import auth.ui.AuthPage

/**
 * A given [authViewModel] serves the sign-in page instead of one made for its back-stack entry.
 * startDestination should be Profile or Auth: PassChange is registered with an extra argument
 * segment, so its bare route matches no destination here.
 */
@Composable
fun AccountGraph(
    startDestination: AccountDestination = AuthDestination,
    source: String,
    showToast: (AppError) -> Unit,
    onAuthSuccess: (isSignUp: Boolean) -> Unit,
    showFunnel: () -> Unit,
    onBack: () -> Unit,
    authViewModel: AuthViewModel? = null,
) {
    // The controller is remembered, so the back stack survives recomposition. The navigator built
    // below is recreated on each recomposition but wraps this same controller.
    val accountNavController = rememberNavController()
    val accountNavigator = AccountNavigator(accountNavController)
    NavHost(
        navController = accountNavController,
        startDestination = startDestination.route
    ) {
        composable(
            route = ProfileDestination.route
        ) {
            // Passing the back-stack entry scopes the view model to this destination, so it lives
            // as long as that entry stays on the stack.
            val viewModel: ProfileViewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, it))
            ProfilePage(
                profileViewModel = viewModel,
                blockAppByAuth = {
                    accountNavigator.openAuth(isSignUp = true)
                },
                showToast = showToast,
                onChangePasswordClick = {
                    accountNavigator.openPassChanging()
                },
                onBack = onBack
            )
        }
        composable(
            route = AuthDestination.route
        ) {
            val viewModel: AuthViewModel = authViewModel ?: viewModel(factory = HiltViewModelFactory(LocalContext.current, it))
            AuthPage(
                viewModel = viewModel,
                source = source,
                onResetPasswordClick = {
                    accountNavigator.openPassChanging(isChange = false)
                },
                showToast = showToast,
                onAuthSuccess = onAuthSuccess,
                showFunnel = showFunnel,
                onBack = onBack
            )
        }
        // The route ends in a path segment holding the boolean. For example, "<route>/true" opens
        // the page in editing mode and "<route>/false" in reset mode.
        composable(
            route = PassChangeDestination.route + "/{pass_change}",
            arguments = listOf(navArgument(name = "pass_change") {
                // BoolType parses the segment as a Boolean. A missing arguments bundle falls back
                // to false, which means reset mode.
                type = NavType.BoolType
            })
        ) { backStackEntry ->
            val isPassChange = backStackEntry.arguments?.getBoolean("pass_change") ?: false
            val viewModel: PasswordViewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, backStackEntry))
            // Back here pops only this graph's stack, returning to the page that opened it. The
            // other screens instead call the caller's onBack.
            PasswordPage(
                viewModel = viewModel,
                editing = isPassChange,
                showToast = showToast,
                onBack = { accountNavController.popBackStack() }
            )
        }
    }
}
