/*
 * Shows the share page for the "text" and "author" route arguments. Back pops this destination
 * from the stack.
 */
package app.main.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.EMPTY
import app.sharing2.ShareMotivationPage
import com.jalnenex.breeze.sharing.presentation.ShareViewModel

class ShareScreen(private val navController: NavController) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // HiltViewModelFactory is built with the back-stack entry, so the view model is tied to
        // that entry and gets its arguments as saved state.
        val model = viewModel<ShareViewModel>(
            factory = HiltViewModelFactory(LocalContext.current, entry)
        )
        ShareMotivationPage(
            viewModel = model,
            text = entry.arguments?.getString("text") ?: String.EMPTY,
            author = entry.arguments?.getString("author") ?: String.EMPTY,
            onBack = { navController.popBackStack() }
        )
    }
}
