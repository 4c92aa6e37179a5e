/*
 * Builds the app's root navigation with a single NavController that starts at the splash. Each
 * route's page gets a view model from HiltViewModelFactory bound to that route's back-stack entry.
 * Every move between routes goes through replaceWith, so the stack holds just the screen on show.
 * Onboarding runs the animated pages, then the user-name page when onOnboardingComplete asks for
 * it, then the funnel, then the main page. Sign-in leads back into onboarding or straight to main,
 * and the passcode leads to main.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import account.navigation.AccountGraph
import app.error2.NoError
import app.navigation.Route
import app.navigation2.AccountDestination
import app.navigation2.NavItem
import app.onboarding.animated.ObAnimatedPage
import app.passcode.navigation.PasscodeGraph
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel
import com.jalnenex.breeze.main.presentation.ui.MainPage
import com.jalnenex.breeze.presentation.splash.SplashPage
import onboarding.user.UserNamePage
import syrotro.FunnelPage

/** Opens [route] in place of the current screen, so back never returns to the splash or onboarding. */
private fun NavController.replaceWith(route: String) = navigate(route) {
    // Stops a second copy of a route from being stacked when that route is already on top.
    launchSingleTop = true
    // Pops the screen being left, itself included: going from Splash to Main leaves only Main on
    // the stack. With no current destination, nothing is popped.
    currentDestination?.route?.let { popUpTo(it) { inclusive = true } }
}

/**
 * The app's root: the splash decides between sign-in, onboarding (animated pages, user name,
 * funnel), the passcode and the main page.
 */
@Composable
fun RootGraph() {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = Route.Splash.name) {
        composable(Route.Splash.name) {
            SplashPage(
                viewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, it)),
                goToMainScreen = { navController.replaceWith(Route.Main.name) },
                goToFunnelScreen = { navController.replaceWith(Route.SyroTro.name) },
                goToOnBoarding = { navController.replaceWith(Route.OnboardingAnimated.name) },
                goToMainWithPassCode = { navController.replaceWith(NavItem.PasscodeEnter.route) },
                goToSignIn = { navController.replaceWith(AccountDestination.AuthDestination.route) },
            )
        }
        composable(Route.OnboardingAnimated.name) {
            // NoError keeps this page's toast hidden. A needUserName of true sends the user to the
            // name page, and false skips to the funnel.
            ObAnimatedPage(
                viewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, it)),
                toast = NoError(),
                showAuthScreen = { navController.replaceWith(AccountDestination.AuthDestination.route) },
                onOnboardingComplete = { needUserName ->
                    navController.replaceWith(if (needUserName) Route.OnboardingUserName.name else Route.SyroTro.name)
                },
            )
        }
        composable(Route.OnboardingUserName.name) {
            UserNamePage(viewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, it))) {
                navController.replaceWith(Route.SyroTro.name)
            }
        }
        composable(Route.SyroTro.name) {
            FunnelPage(viewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, it))) {
                navController.replaceWith(Route.Main.name)
            }
        }
        composable(AccountDestination.AuthDestination.route) {
            // Made here rather than inside AccountGraph, so that onAuthSuccess can ask this same
            // instance after sign-in.
            val authViewModel: AuthViewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, it))
            // Back replaces the auth screen with the animated onboarding, since nothing sits
            // beneath it on the stack. Toasts from the account pages are dropped.
            AccountGraph(
                source = "onboarding",
                showToast = {},
                // A log-in marks the onboarding shown; a new account goes on through it, which marks it at its end.
                onAuthSuccess = {
                    navController.replaceWith(if (authViewModel.needsOnboarding()) Route.OnboardingAnimated.name else Route.Main.name)
                },
                showFunnel = { navController.replaceWith(Route.SyroTro.name) },
                onBack = { navController.replaceWith(Route.OnboardingAnimated.name) },
                authViewModel = authViewModel,
            )
        }
        composable(NavItem.PasscodeEnter.route) {
            // A passed passcode replaces this screen with the main page.
            PasscodeGraph(NavItem.PasscodeEnter) { navController.replaceWith(Route.Main.name) }
        }
        composable(Route.Main.name) {
            // The main page is shown with its toast hidden.
            MainPage(viewModel = viewModel(factory = HiltViewModelFactory(LocalContext.current, it)), toast = NoError())
        }
    }
}
