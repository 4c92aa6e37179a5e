/*
 * Shows the tutorial with a Hilt view model tied to this back-stack entry. Completing or skipping
 * both leave the tutorial.
 */
package app.main.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.tutorial.TutorialPage
import com.jalnenex.breeze.tutorial.presentation.TutorialViewModel

class TutorialScreen(
    private val navController: NavController,
    private val onFinish: () -> Unit
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TutorialPage(
            viewModel = viewModel<TutorialViewModel>(
                factory = HiltViewModelFactory(LocalContext.current, entry)
            ),
            onCompleteClick = {
                navController.popBackStack()
                onFinish()
            },
            onSkipClick = { navController.popBackStack() }
        )
    }
}
