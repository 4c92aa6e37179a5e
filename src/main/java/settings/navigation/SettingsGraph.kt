/*
 * Hosts a settings navigation graph with its own NavController, created and remembered here and
 * separate from any outer graph. The start destination comes from `route`, which defaults to
 * SettingsMain, and the graph declares that single destination. Every user action is passed
 * straight through as a callback to SettingsPage.
 */
package settings.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation2.SettingsRoute
import com.jalnenex.breeze.settings.presentation.SettingsViewModel
import app.settings.ui.SettingsPage

@Composable
fun SettingsGraph(
    route: SettingsRoute = SettingsRoute.SettingsMain,
    onSignInCLick: () -> Unit,
    onOpenAccountCLick: () -> Unit,
    onEnablePasscodeClick: () -> Unit,
    onTurnOffPasscodeClick: () -> Unit,
    onChangePasscodeClick: () -> Unit,
    onPurchaseCLick: (String) -> Unit
) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = route.route) {
        composable(
            route = SettingsRoute.SettingsMain.route
        ) {
            // Passing the back stack entry `it` to HiltViewModelFactory scopes the ViewModel to
            // this destination's entry. It is kept across recompositions and cleared when the
            // entry is popped.
            val viewModel: SettingsViewModel =
                viewModel(factory = HiltViewModelFactory(LocalContext.current, it))
            SettingsPage(
                viewModel,
                onSignInCLick,
                onOpenAccountCLick,
                onEnablePasscodeClick,
                onTurnOffPasscodeClick,
                onChangePasscodeClick,
                onPurchaseCLick = onPurchaseCLick
            )
        }
    }
}
