package app.main.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation2.NavItem
import app.passcode.navigation.PasscodeGraph

class HistoryScreenComposable(private val navController: NavController) {

    @Composable
    fun render(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Same wiring as the other passcode screens, with PasscodeConfirmEnable as the first page; done
        // returns to the page below.
        PasscodeGraph(startItem = NavItem.PasscodeConfirmEnable, onDone = { navController.popBackStack() })
    }
}
