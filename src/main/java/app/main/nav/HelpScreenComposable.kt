package app.main.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation2.NavItem
import app.passcode.navigation.PasscodeGraph

class HelpScreenComposable(private val navController: NavController) {

    @Composable
    fun render(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Same wiring as the other passcode screens, with PasscodeEnter as the first page; done
        // returns to the page below.
        PasscodeGraph(startItem = NavItem.PasscodeEnter, onDone = { navController.popBackStack() })
    }
}
