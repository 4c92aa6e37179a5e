/*
 * Runs the passcode screens in their own NavHost, with a navigation controller that only this
 * graph uses. Each destination builds its own PassCodeViewModel through Hilt, keyed to its back
 * stack entry, so no screen shares a viewmodel instance with another. Create leads to
 * confirm-enable, and confirm-change leads to create.
 */
package app.passcode.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation2.NavItem
import app.passcode.ui.PasscodeConfirmPage
import app.passcode.ui.PasscodeCreatePage
import app.passcode.ui.PasscodeEnterPage
import com.jalnenex.breeze.passcode.presentation.PassCodeViewModel

/**
 * Self-contained passcode flow. onDone is passed only to the confirm-enable, confirm-disable and
 * enter pages, so only those pages can end the flow.
 */
@Composable
fun PasscodeGraph(
    startItem: NavItem = NavItem.PasscodeCreate,
    onDone: () -> Unit
) {
    // Remembered here, so this controller and its back stack last as long as PasscodeGraph stays
    // composed.
    val passcodeNav = rememberNavController()
    NavHost(
        navController = passcodeNav,
        startDestination = startItem.route
    ) {
        composable(NavItem.PasscodeCreate.route) { backStackEntry ->
            val viewmodel = viewModel<PassCodeViewModel>(factory = HiltViewModelFactory(LocalContext.current, backStackEntry))
            PasscodeCreatePage(viewmodel) {
                // Removing Create inclusively turns the stack [Create] into [ConfirmEnable], so
                // going back from confirm leaves the graph instead of reopening Create.
                passcodeNav.navigate(NavItem.PasscodeConfirmEnable.route) { popUpTo(NavItem.PasscodeCreate.route){inclusive = true} }
            }
        }
        composable(NavItem.PasscodeConfirmEnable.route) { backStackEntry ->
            val viewmodel = viewModel<PassCodeViewModel>(factory = HiltViewModelFactory(LocalContext.current, backStackEntry))
            // The enable and disable routes share PasscodeConfirmPage and differ only in the
            // setEnabled flag.
            PasscodeConfirmPage(viewmodel, setEnabled = true, onConfirmed = onDone)
        }
        composable(NavItem.PasscodeConfirmChange.route) { backStackEntry ->
            val viewmodel = viewModel<PassCodeViewModel>(factory = HiltViewModelFactory(LocalContext.current, backStackEntry))
            // This route reuses the enter page, but on success it opens Create instead of calling
            // onDone.
            PasscodeEnterPage(viewmodel) {  passcodeNav.navigate(NavItem.PasscodeCreate.route) { popUpTo(
                NavItem.PasscodeCreate.route){inclusive = true} } }
        }
        composable(NavItem.PasscodeConfirmDisable.route) { backStackEntry ->
            val viewmodel = viewModel<PassCodeViewModel>(factory = HiltViewModelFactory(LocalContext.current, backStackEntry))
            PasscodeConfirmPage(viewmodel, setEnabled = false, onConfirmed = onDone)
        }
        composable(NavItem.PasscodeEnter.route) { backStackEntry ->
            val viewmodel = viewModel<PassCodeViewModel>(factory = HiltViewModelFactory(LocalContext.current, backStackEntry))
            // The same page as ConfirmChange, here ending the flow directly.
            PasscodeEnterPage(viewmodel, onDone)
        }
    }
}
